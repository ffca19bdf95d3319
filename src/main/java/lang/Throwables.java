package lang;

public abstract class Throwables {

    /**
     * Records suppressed as suppressed by throwable, as try-with-resources does.
     */
    public static void addSuppressed(final Throwable throwable, final Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }
}
