/*
 * A ViewGroup that places child TextViews left to right and wraps to a new line when the next one
 * won't fit. setLabels rebuilds the children. onMeasure sizes the view with the wrapping rule, and
 * onLayout repeats the same rule to position them. Both passes must break lines the same way, or
 * labels land outside the measured area.
 */
package com.melvitor.youxuanhelp.ui.wedget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list as small text labels that wrap onto further lines. Labels take no clicks, so a tap
 * reaches the row beneath.
 */
public class LabelsView extends ViewGroup {

    /**
     * The spacing in pixels both between labels and between lines, converted from 6dp once at
     * construction.
     */
    private final int gap;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(6);
    }

    /**
     * Replaces the labels with one per item; a null list leaves none.
     */
    public <T> void setLabels(List<T> items, LabelTextProvider<T> provider) {
        // The old labels are removed first, so a repeat call replaces the set instead of appending
        // to it.
        removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            TextView label = new TextView(getContext());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(Color.parseColor("#FF7623"));
            label.setBackgroundColor(Color.parseColor("#FFF1E8"));
            label.setPadding(dp(8), dp(3), dp(8), dp(3));
            // The provider also gets the TextView, so it can restyle it as well as supply the
            // text.
            label.setText(provider.getLabelText(label, i, items.get(i)));
            addView(label);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width, maxWidth means nothing, so no line breaks are made and all
        // labels stay on one line.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > paddingLeft test keeps at least one label per line, even one wider than the
            // view. Example with no padding, a gap of 12 and labels 100 wide in 300: after two
            // labels x is 224, and 224+100 > 300, so the third wraps.
            if (bounded && x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            // Subtracting gap drops the spacing added after the last label, which leaves the
            // line's real right edge.
            widest = Math.max(widest, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // r and l are in the parent's coordinates, so this is the usable right edge in the view's
        // own coordinates.
        int right = r - l - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        // Rounded to whole pixels; for example 6dp at density 2.0 gives 12.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }
}
