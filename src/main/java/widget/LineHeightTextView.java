/*
 * Sets an AppCompat text view's line height from its text appearance style, but only when the
 * theme boolean textAppearanceLineHeightEnabled is true; an unset flag counts as true. At
 * construction the context is wrapped with MaterialThemeOverlay. applyTextAppearance then does
 * nothing when the view's own attributes or its default style already give a line height.
 * Otherwise it reads the line height from the style named by android:textAppearance. Later
 * setTextAppearance calls apply the new style's line height without that direct check.
 */
package widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

// Text view that takes its line height from the text appearance when no line height is set directly.
public class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle as the default style attribute, so themed defaults reach
        // the lookups below.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, 0),
                attrs,
                defStyleAttr);
        // Runs after super so that getContext() returns the overlay-wrapped context whose theme
        // the lookups use. defStyleRes is 0, so only defStyleAttr supplies default styles.
        applyTextAppearance(attrs, defStyleAttr, 0);
    }

    @Override
    public void setTextAppearance(Context context, @StyleRes int id) {
        super.setTextAppearance(context, id);
        // No direct line height is checked here, so a later appearance that has a line height
        // replaces one set in the layout.
        if (isFeatureEnabled(context)) {
            applyLineHeight(context.getTheme(), id);
        }
    }

    private void applyTextAppearance(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        if (!isFeatureEnabled(context)) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        if (hasLineHeightAttribute(context, theme, attrs, defStyleAttr, defStyleRes)) {
            // A line height found on the view itself wins, so the appearance is never consulted.
            return;
        }
        int textAppearanceResId = getTextAppearanceResId(theme, attrs, defStyleAttr, defStyleRes);
        // -1 is the default getTextAppearanceResId returns when android:textAppearance is not set.
        if (textAppearanceResId != -1) {
            applyLineHeight(theme, textAppearanceResId);
        }
    }

    private void applyLineHeight(Resources.Theme theme, @StyleRes int textAppearanceResId) {
        TypedArray a = theme.obtainStyledAttributes(
                textAppearanceResId,
                R.styleable.MaterialTextAppearance);
        // android:lineHeight is tried first and lineHeight only when it yields no non-negative dimension.
        int lineHeight = resolveFirstDimension(getContext(), a,
                R.styleable.MaterialTextAppearance_android_lineHeight,
                R.styleable.MaterialTextAppearance_lineHeight);
        a.recycle();
        // A negative result means neither attribute held a usable size, so the current line height
        // stays as it is.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isFeatureEnabled(Context context) {
        return MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true);
    }

    private static boolean hasLineHeightAttribute(
            Context context,
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                R.styleable.MaterialTextView,
                defStyleAttr,
                defStyleRes);
        int lineHeight = resolveFirstDimension(context, a,
                R.styleable.MaterialTextView_android_lineHeight,
                R.styleable.MaterialTextView_lineHeight);
        a.recycle();
        // Any value other than -1, whether it comes from the view attributes or from its default
        // style, counts as a directly set line height.
        return lineHeight != -1;
    }

    private static int getTextAppearanceResId(
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                R.styleable.MaterialTextView,
                defStyleAttr,
                defStyleRes);
        int textAppearanceResId = a.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
        a.recycle();
        return textAppearanceResId;
    }

    // Returns the first of the given attributes that holds a non-negative dimension, or -1.
    private static int resolveFirstDimension(Context context, TypedArray array, int... indices) {
        int value = -1;
        // Stops at the first non-negative value; for example, with android:lineHeight unset (-1) and
        // lineHeight = 20, the result is 20.
        for (int i = 0; i < indices.length && value < 0; i++) {
            // The -1 default makes an absent attribute read as -1, which keeps the loop going to
            // the next index.
            value = MaterialResources.getDimensionPixelSize(context, array, indices[i], -1);
        }
        return value;
    }
}
