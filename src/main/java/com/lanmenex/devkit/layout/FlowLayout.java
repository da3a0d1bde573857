/*
 * Measures and places children in wrapped rows. onMeasure measures each child with its margins,
 * then runs flow without placing anything to get the content height. flow also leaves the widest
 * row in flowWidth for onMeasure to read. onLayout runs the same flow over the final inner width
 * and places each child, so its row breaks match the measured ones. Children must carry
 * MarginLayoutParams, which the layout-params overrides supply.
 */
package com.lanmenex.devkit.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanmenex.devkit.resource.StyleableResources;

/**
 * Lays its children out left to right and starts a new row when the next one does not fit, with
 * horizontalSpacing between children and verticalSpacing between rows.
 */
public class FlowLayout extends ViewGroup {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    /**
     * Set by each flow pass to the widest row's right edge, with margins but without padding.
     */
    private int flowWidth;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.FlowLayout);
        horizontalSpacing = a.getDimensionPixelSize(StyleableResources.FlowLayout_horizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelSize(StyleableResources.FlowLayout_verticalSpacing, 0);
        // recycle hands the TypedArray back, so it must come after both reads.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        // An UNSPECIFIED width sets no limit, so all visible children stay on one row.
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = flow(max, false);
        // resolveSize takes an EXACTLY size as given and caps the wanted size at an AT_MOST limit.
        setMeasuredDimension(resolveSize(flowWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Walks the visible children in rows no wider than max, placing them if layout; returns the height. */
    private int flow(int max, boolean layout) {
        int x = 0, y = 0, rowHeight = 0;
        flowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > 0 puts a child wider than max alone on its row, with no empty row before it.
            // Example: max 100, widths 60 and 50, spacing 10: the second child starts at x 70, 70
            // + 50 > 100, so it wraps.
            if (x > 0 && x + w > max) {
                x = 0;
                y += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin, top = getPaddingTop() + y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            // x + w is taken before spacing is added, so trailing spacing never widens the result.
            flowWidth = Math.max(flowWidth, x + w);
            x += w + horizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // No spacing is added after the last row; with no visible children the height is 0.
        return y + rowHeight;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams are accepted, so the cast in flow holds.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
