package theme;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Resolves theme attributes for colors.ColorUtils.
 */
public abstract class FeatureFlags {

    /**
     * The attribute's value in the context's theme, or null when the theme doesn't set it.
     */
    public static TypedValue getThemeValue(final Context context, final int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /**
     * Like getThemeValue, but a missing attribute is an IllegalArgumentException naming it.
     */
    public static TypedValue getThemeValueNamed(final Context context, final int attr, final String name) {
        TypedValue value = getThemeValue(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(name + " is not set in the current theme");
        }
        return value;
    }

    /**
     * Like getThemeValueNamed for the view's context; the exception names the view.
     */
    public static TypedValue getViewThemeValue(final View view, final int attr) {
        TypedValue value = getThemeValue(view.getContext(), attr);
        if (value == null) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName()
                    + " needs attribute 0x" + Integer.toHexString(attr) + " in its theme");
        }
        return value;
    }
}
