package theme;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Resolves theme attributes for colors.ColorUtils where a missing attribute is an error.
 */
public abstract class ThemeAttributes {

    /**
     * The attribute's value in the context's theme; a missing attribute is an
     * IllegalArgumentException naming it.
     */
    public static TypedValue getThemeValueNamed(final Context context, final int attr, final String name) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(name + " is not set in the current theme");
        }
        return value;
    }

    /**
     * Like getThemeValueNamed for the view's context; the exception names the view.
     */
    public static TypedValue getViewThemeValue(final View view, final int attr) {
        TypedValue value = MaterialAttributes.resolve(view.getContext(), attr);
        if (value == null) {
            throw new IllegalArgumentException(view.getClass().getCanonicalName()
                    + " needs attribute 0x" + Integer.toHexString(attr) + " in its theme");
        }
        return value;
    }
}
