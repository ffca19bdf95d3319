package widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.g0_2;

import k0.j_2;

// Text view that takes its line height from the text appearance when no line height is set directly.
public class LineHeightTextView extends g0_2 {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        // Uses the platform textViewStyle attribute as the default style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                f1.a_2.c(context, attrs, defStyleAttr, 0),
                attrs,
                defStyleAttr);
        applyTextAppearance(attrs, defStyleAttr, 0);
    }

    @Override
    public void setTextAppearance(Context context, @StyleRes int id) {
        super.setTextAppearance(context, id);
        // A later text appearance sets the line height even when one was given directly on the
        // view.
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
        // A line height given on the view or its style wins, and the text appearance is then
        // ignored.
        if (hasLineHeightAttribute(context, theme, attrs, defStyleAttr, defStyleRes)) {
            return;
        }
        int textAppearanceResId = getTextAppearanceResId(theme, attrs, defStyleAttr, defStyleRes);
        // -1 means no text appearance was set, so nothing changes.
        if (textAppearanceResId != -1) {
            applyLineHeight(theme, textAppearanceResId);
        }
    }

    private void applyLineHeight(Resources.Theme theme, @StyleRes int textAppearanceResId) {
        TypedArray a = theme.obtainStyledAttributes(
                textAppearanceResId,
                j_2.z3);
        // B3 is tried first and C3 only when B3 yields no non-negative dimension.
        int lineHeight = resolveFirstDimension(getContext(), a,
                j_2.B3,
                j_2.C3);
        // Recycled only after the value has been read out.
        a.recycle();
        // Negative means neither attribute held a dimension, so the current line height stays.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    private static boolean isFeatureEnabled(Context context) {
        return y0.b_2.b(context, k0.a_2.Q, true);
    }

    private static boolean hasLineHeightAttribute(
            Context context,
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                j_2.D3,
                defStyleAttr,
                defStyleRes);
        int lineHeight = resolveFirstDimension(context, a,
                j_2.F3,
                j_2.G3);
        a.recycle();
        // Any non-negative dimension, including 0, counts as set.
        return lineHeight != -1;
    }

    private static int getTextAppearanceResId(
            Resources.Theme theme,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        // Uses the same attribute set and styles as hasLineHeightAttribute, so both read the same
        // resolved values.
        TypedArray a = theme.obtainStyledAttributes(
                attrs,
                j_2.D3,
                defStyleAttr,
                defStyleRes);
        int textAppearanceResId = a.getResourceId(j_2.E3, -1);
        a.recycle();
        return textAppearanceResId;
    }

    // Returns the first of the given attributes that holds a non-negative dimension, or -1.
    private static int resolveFirstDimension(Context context, TypedArray array, int... indices) {
        int value = -1;
        // Stops at the first non-negative value; for example, with B3 unset (-1) and C3 = 20, the
        // result is 20.
        for (int i = 0; i < indices.length && value < 0; i++) {
            value = y0.c_2.c(context, array, indices[i], -1);
        }
        return value;
    }
}
