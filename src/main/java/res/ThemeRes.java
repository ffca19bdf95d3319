package res;

public abstract class ThemeRes {
    /**
     * Compile-time constant, so callers inline this value when compiled.
     */
    public static final int appTheme = 0x7F12046F;
}
