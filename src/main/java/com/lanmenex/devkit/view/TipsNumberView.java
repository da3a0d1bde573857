package com.lanmenex.devkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.lanmenex.devkit.resource.StyleableResources;

/**
 * A round badge. setNumber shows a positive number (above TipsNumber_maxNumber as "max+") and hides
 * the badge for zero or less; shown without a number it is a plain dot.
 */
public class TipsNumberView extends TextView {
    private final int maxNumber;

    public TipsNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.TipsNumberView);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(1000);
        bg.setColor(a.getColor(StyleableResources.TipsNumberView_TipsNumber_bgColor, Color.RED));
        setBackground(bg);
        setTextColor(a.getColor(StyleableResources.TipsNumberView_TipsNumber_textColor, Color.WHITE));
        maxNumber = a.getInt(StyleableResources.TipsNumberView_TipsNumber_maxNumber, 99);
        a.recycle();
        setGravity(Gravity.CENTER);
    }

    public void setNumber(int number) {
        setText(number > maxNumber ? maxNumber + "+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
    }
}
