/*
 * Splits the view's height into equal bands, one per keyword entry, draws each entry centred in
 * its band, and maps a touch's y back to the band under it. The constructor reads colours,
 * drawables, text size and the optional string array from XML. onTouchEvent sets the shared
 * pressed flag and background, calls the listener, and invalidates so onDraw repaints in the
 * matching colour.
 */
package com.lanmenex.devkit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanmenex.devkit.resource.StyleableResources;

/**
 * A vertical bar of index letters (setKeyword, or the ASB_arrays string array). Touching or dragging
 * on it tells the listener the letter under the finger; while touched it shows the pressed colours.
 */
public class AlphabetScrollBar extends View {
    /**
     * Starts empty so that onDraw and onTouchEvent work before any array is set; with no entries
     * nothing is drawn and no letter is reported.
     */
    private String[] keyword = new String[0];
    private OnTouchBarListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int norTextColor;
    private final int pressedTextColor;
    private final Drawable norBackground;
    private final Drawable pressedBackground;
    private boolean pressed;

    public AlphabetScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.AlphabetScrollBar);
        norTextColor = a.getColor(StyleableResources.AlphabetScrollBar_ASB_norTextColor, Color.GRAY);
        pressedTextColor = a.getColor(StyleableResources.AlphabetScrollBar_ASB_pressedTextColor, Color.BLACK);
        norBackground = a.getDrawable(StyleableResources.AlphabetScrollBar_ASB_norBackground);
        pressedBackground = a.getDrawable(StyleableResources.AlphabetScrollBar_ASB_pressedBackground);
        // The default size is 12sp, which is 24 px on a device whose scaledDensity is 2.
        paint.setTextSize(a.getDimension(StyleableResources.AlphabetScrollBar_ASB_textSize,
                12 * getResources().getDisplayMetrics().scaledDensity));
        int arrays = a.getResourceId(StyleableResources.AlphabetScrollBar_ASB_arrays, 0);
        if (arrays != 0) keyword = getResources().getStringArray(arrays);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        setBackground(norBackground);
    }

    public void setKeyword(String[] keyword) {
        this.keyword = keyword;
        invalidate();
    }

    public void setOnTouchBarListener(OnTouchBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Band height per entry; max(..., 1) keeps the divisor above zero when there are no
        // entries.
        float h = getHeight() / (float) Math.max(keyword.length, 1);
        paint.setColor(pressed ? pressedTextColor : norTextColor);
        for (int i = 0; i < keyword.length; i++) {
            // ascent is negative, so subtracting (ascent + descent) / 2 moves the baseline down
            // and centres the glyphs in the band: with h = 10, ascent -9 and descent 3, the first
            // baseline is 5 + 3 = 8.
            canvas.drawText(keyword[i], getWidth() / 2f, h * i + h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Every action other than up and cancel counts as pressed, including each move, so the
        // pressed look lasts for the whole drag.
        pressed = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
        setBackground(pressed ? pressedBackground : norBackground);
        // Uses the same banding as onDraw: a height of 260 with 26 entries and y = 55 gives 55 /
        // 260 * 26 = 5.5, truncated to 5. Past the bottom the index reaches length or more and is
        // skipped below.
        int i = (int) (event.getY() / getHeight() * keyword.length);
        if (pressed && i >= 0 && i < keyword.length && listener != null) {
            listener.onLetterTouched((int) event.getY(), keyword[i]);
        }
        invalidate();
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }
}
