/*
 * Checks where LineHeightTextView takes its line height from. lineHeight builds one view under a
 * given theme with a text appearance, can add a lineHeight attribute on the view itself, and
 * returns the resulting line height.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {

    private static int lineHeight(int theme, boolean onView) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textAppearance, "@style/TestStyleWithLineHeight");
        if (onView) {
            // This is set on the view itself and is expected to take precedence over the text
            // appearance's value.
            attrs.addAttribute(R.attr.lineHeight, "@dimen/material_text_view_test_line_height_override");
        }
        AttributeSet set = attrs.build();
        return new LineHeightTextView(context, set).getLineHeight();
    }

    @Test
    public void lineHeightComesFromTheViewThenTheTextAppearance() {
        // The text appearance alone gives 200, and the view attribute turns that into 100.
        assertEquals(200, lineHeight(R.style.TestThemeWithLineHeight, false));
        assertEquals(100, lineHeight(R.style.TestThemeWithLineHeight, true));
        // Under the Disabled theme the text appearance's 200 must not be applied.
        assertNotEquals(200, lineHeight(R.style.TestThemeWithLineHeightDisabled, false));
    }
}
