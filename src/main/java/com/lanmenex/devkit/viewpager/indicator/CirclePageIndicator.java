/*
 * Keeps one ImageView child per page. setPageCount rebuilds the children and selects the first
 * one; setCurrentItem repaints every dot so that only the matching index uses the selected
 * drawable.
 */
package com.lanmenex.devkit.viewpager.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanmenex.devkit.resource.DrawableResources;
import com.lanmenex.devkit.resource.StyleableResources;

/**
 * One dot per page in a row; the current page's dot shows CPI_SelDrawable, the others
 * CPI_NorDrawable, CPI_Padding apart.
 */
public class CirclePageIndicator extends LinearLayout {
    private final int selRes;
    private final int norRes;
    private final int padding;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.CirclePageIndicator);
        selRes = a.getResourceId(StyleableResources.CirclePageIndicator_CPI_SelDrawable, DrawableResources.cpi_sel);
        norRes = a.getResourceId(StyleableResources.CirclePageIndicator_CPI_NorDrawable, DrawableResources.cpi_nor);
        // The default gap is 6 dp truncated to whole pixels: 12 px at density 2 and 9 px at
        // density 1.5.
        padding = a.getDimensionPixelSize(StyleableResources.CirclePageIndicator_CPI_Padding,
                (int) (6 * getResources().getDisplayMetrics().density));
        a.recycle();
    }

    public void setPageCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // Sets only left padding, and none on the first dot, so gaps appear between dots and
            // not before the row.
            dot.setPadding(i == 0 ? 0 : padding, 0, 0, 0);
            addView(dot);
        }
        // Resets the selection to the first dot; a count of 0 leaves no dots.
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == item ? selRes : norRes);
        }
    }
}
