/*
 * Checks the color helpers under Robolectric. The theme lookups run against the app theme, where
 * an unset attribute falls back to a default, yields null or throws, depending on the call. The
 * alpha, lightness and blending helpers work on packed ARGB ints.
 */
package colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.rentera.tristaslovmudrosti.R;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    /**
     * Wrapping the application in AppTheme gives the lookups a theme in which the accent attribute
     * is set and the surface attribute is not, which the UNSET cases rely on.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private static final int ACCENT = androidx.appcompat.R.attr.colorAccent;
    private static final int UNSET = com.google.android.material.R.attr.colorSurface;

    @Test
    public void themeColorsResolveFromTheAppTheme() {
        int accent = ColorUtils.getThemeColor(context, ACCENT, 1);
        assertEquals(context.getColor(androidx.appcompat.R.color.accent_material_light), accent);
        assertEquals(accent, ColorUtils.getViewColor(new View(context), ACCENT));
        assertEquals(accent, ColorUtils.getThemeColorStates(context, ACCENT).getDefaultColor());
        // An unset attribute returns the default passed in, here 1, while the state-list lookup on
        // the same attribute returns null.
        assertEquals(1, ColorUtils.getThemeColor(context, UNSET, 1));
        assertNull(ColorUtils.getThemeColorStates(context, UNSET));
        // windowIsFloating is a plain false: a resolved 0.
        assertEquals(0, ColorUtils.getThemeColor(context, android.R.attr.windowIsFloating, 1));
        // A resolved attribute that is not a color gives null from the state-list lookup rather
        // than a list.
        assertNull(ColorUtils.getThemeColorStates(context, android.R.attr.windowIsFloating));

        ColorStateList fallback = ColorStateList.valueOf(Color.RED);
        // assertSame checks that the very fallback object comes back, not an equal one.
        assertSame(fallback, ColorUtils.getThemeColorStateList(context, UNSET, fallback));
        assertEquals(accent, ColorUtils.getThemeColorStateList(context, ACCENT, fallback).getDefaultColor());
        try {
            ColorUtils.getThemeColorNamed(context, UNSET, "colorSurface");
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("colorSurface"));
        }
    }

    @Test
    public void alphaLightnessAndBlending() {
        // The second case shows that the given alpha scales the existing alpha instead of
        // replacing it: 0x80 with 128 gives 0x40, half of it.
        assertEquals(0x80FF0000, ColorUtils.withAlpha(0xFFFF0000, 128));
        assertEquals(0x40FF0000, ColorUtils.withAlpha(0x80FF0000, 128));
        assertTrue(ColorUtils.isLightColor(Color.WHITE));
        assertFalse(ColorUtils.isLightColor(Color.BLACK));
        assertFalse(ColorUtils.isLightColor(0));
        // An opaque overlay replaces the base color, while one with zero alpha, 0x000000FF, leaves
        // red unchanged.
        assertEquals(Color.BLUE, ColorUtils.blendColors(Color.RED, Color.BLUE));
        assertEquals(Color.RED, ColorUtils.blendColors(Color.RED, 0x000000FF));
        // At 0.5 the red and blue channels are split between the two colors, landing on 0x7F and
        // 0x80, and the alpha stays opaque.
        assertEquals(0xFF7F0080, ColorUtils.blendColorAlpha(Color.RED, Color.BLUE, 0.5f));
    }
}
