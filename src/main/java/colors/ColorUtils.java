/*
 * Resolves theme attributes to colors or color state lists, and mixes colors. Each lookup gets a
 * TypedValue from MaterialAttributes.resolve or ThemeAttributes. resolveColor or
 * resolveColorStateList then uses the value's resource id when it is nonzero, and its raw data
 * otherwise. The blend helpers build on compositeColors and scale the top color's alpha first.
 */
package colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

import theme.ThemeAttributes;

public abstract class ColorUtils {

    /**
     * Scales the existing alpha rather than replacing it: a color with alpha 200 and an alpha
     * argument of 128 gets 200*128/255 = 100, using integer division.
     */
    public static int withAlpha(final int color, final int alpha) {

        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    /**
     * Returns d when the attribute does not resolve.
     */
    public static int getThemeColor(final Context context, final int attr, final int d) {

        TypedValue themeValue = MaterialAttributes.resolve(context, attr);
        return (themeValue != null) ? resolveColor(context, themeValue) : d;
    }

    public static int getThemeColorNamed(final Context context, final int attr, final String name) {

        return resolveColor(context, ThemeAttributes.getThemeValueNamed(context, attr, name));
    }

    public static int getViewColor(final View view, final int attr) {

        return resolveColor(view.getContext(), ThemeAttributes.getViewThemeValue(view, attr));
    }

    /**
     * Only the view's context is used, with the same fallback to d as getThemeColor.
     */
    public static int getViewThemeColorOr(final View view, final int attr, final int d) {

        return getThemeColor(view.getContext(), attr, d);
    }

    /**
     * Falls back to list both when the attribute does not resolve and when the resolved state list
     * is null.
     */
    public static ColorStateList getThemeColorStateList(final Context context, final int attr, final ColorStateList list) {

        TypedValue themeValue = MaterialAttributes.resolve(context, attr);
        ColorStateList states = (themeValue != null) ? resolveColorStateList(context, themeValue) : null;
        return (states != null) ? states : list;
    }

    /**
     * Unlike resolveColorStateList, an inline data value of zero gives null rather than a
     * one-color list.
     */
    public static ColorStateList getThemeColorStates(final Context context, final int attr) {

        TypedValue themeValue = MaterialAttributes.resolve(context, attr);
        if (themeValue == null)                       return null;

        int resId = themeValue.resourceId;
        if (resId != 0)                               return ContextCompat.getColorStateList(context, resId);

        int data = themeValue.data;
        if (data != 0)                                return ColorStateList.valueOf(data);

        return null;
    }

    /**
     * Zero is never light; any other color is light when its luminance, on a 0 to 1 scale, is
     * above 0.5.
     */
    public static boolean isLightColor(final int color) {

        return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5d;
    }

    /**
     * Draws inColor2 over inColor1, because compositeColors takes the foreground first.
     */
    public static int blendColors(final int inColor1, final int inColor2) {

        return androidx.core.graphics.ColorUtils.compositeColors(inColor2, inColor1);
    }

    /**
     * For an opaque inColor2 and a factor of 0.25, the alpha becomes round(255*0.25) = 64 before
     * compositing.
     */
    public static int blendColorAlpha(final int inColor1, final int inColor2, final float factor) {

        return blendColors(inColor1, androidx.core.graphics.ColorUtils.setAlphaComponent(inColor2, Math.round(Color.alpha(inColor2) * factor)));
    }

    public static int blendViewColors(final View view, final int inColorId1, final int inColorId2, final float factor) {

        return blendColorAlpha(getViewColor(view, inColorId1), getViewColor(view, inColorId2), factor);
    }

    private static int resolveColor(final Context context, final TypedValue value) {

        int resId = value.resourceId;
        return (resId != 0) ? ContextCompat.getColor(context, resId) : value.data;
    }

    private static ColorStateList resolveColorStateList(final Context context, final TypedValue value) {

        int resId = value.resourceId;
        return (resId != 0) ? ContextCompat.getColorStateList(context, resId) : ColorStateList.valueOf(value.data);
    }
}
