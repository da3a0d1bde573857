/*
 * Draws a track with one or two round thumbs and turns touches into thumb values rounded to whole
 * steps between range.min and range.max. Values map to x positions inset by the thumb radius at
 * each end, so a thumb at either limit is drawn in full. toX and toValue are the two directions of
 * that mapping. A touch picks the nearest thumb and moves it at once, then keeps moving it until
 * release. Each move is clamped between the thumb's neighbours and reported to the listener only
 * when the value changes.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torlatro.poker.R;

/**
 * A slider with one or two thumbs on whole steps of a scale range (RSB_scaleRangeMin/Max, default
 * 1..10). Dragging the first thumb reports onMinValueChanged, the last one onMaxValueChanged (a
 * single thumb reports both).
 */
public class RangeSeekBar extends View {

    final RangeSeekBarValues range = new RangeSeekBarValues(this);
    private float[] thumbs;
    private RangeChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    /**
     * Index of the thumb being dragged, or -1 when no touch is in progress.
     */
    private int dragging = -1;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        range.min = a.getFloat(R.styleable.RangeSeekBar_RSB_scaleRangeMin, 1);
        range.max = a.getFloat(R.styleable.RangeSeekBar_RSB_scaleRangeMax, 10);
        a.recycle();
        // Thumb radius of 12 dp in pixels; it also sets the track inset, the line width and the
        // measured height.
        radius = 12 * getResources().getDisplayMetrics().density;
        // Starts with a single thumb at the scale minimum.
        thumbs = new float[]{range.min};
    }

    public void setListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public void setScaleRangeMin(float min) {
        range.min = min;
        // Re-applies the current values so they are clamped into the new range.
        setTumbsScale(thumbs);
    }

    public void setScaleRangeMax(float max) {
        range.max = max;
        setTumbsScale(thumbs);
    }

    /** One value per thumb (one or two), each moved into the scale range. */
    public void setTumbsScale(float... values) {
        float[] next = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            // Values are clamped but not rounded, and their order is not checked here: with range
            // 1..10, values (0, 12.5) become (1, 10).
            next[i] = Math.max(range.min, Math.min(range.max, values[i]));
        }
        thumbs = next;
        invalidate();
    }

    public float getThumbValue(int index) {
        return thumbs[index];
    }

    private float toX(float value) {
        // A zero-width or inverted range uses a span of 1 instead of dividing by zero or by a
        // negative span.
        float span = range.max > range.min ? range.max - range.min : 1;
        // Example: width 300, radius 12, range 1..10. Value 4 maps to 12 + 276 * 3 / 9 = 104.
        return radius + (getWidth() - 2 * radius) * (value - range.min) / span;
    }

    private float toValue(float x) {
        // The width is floored at 1, so a view narrower than two radii neither divides by zero nor
        // flips sign.
        float width = Math.max(1, getWidth() - 2 * radius);
        // Rounds to the nearest whole step and may fall outside the range; moveThumb clamps it.
        // With the numbers above, x = 104 gives round(1 + 92 / 276 * 9) = 4.
        return Math.round(range.min + (x - radius) / width * (range.max - range.min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb diameter plus the vertical padding; the width takes what the
        // parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(radius / 3);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        // With one thumb the highlighted segment runs from the left end to that thumb; with two it
        // spans between them.
        float from = thumbs.length > 1 ? toX(thumbs[0]) : radius;
        canvas.drawLine(from, y, toX(thumbs[thumbs.length - 1]), y, paint);
        for (float value : thumbs) {
            canvas.drawCircle(toX(value), y, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = 0;
                // Starts from the first thumb and switches to any later thumb that is strictly
                // closer. On a tie the later thumb wins if the touch is right of it or it sits at
                // range.min, so stacked thumbs can be pulled apart toward the touch.
                for (int i = 1; i < thumbs.length; i++) {
                    float distance = Math.abs(toX(thumbs[i]) - x);
                    float best = Math.abs(toX(thumbs[dragging]) - x);
                    if (distance < best || (distance == best
                            && (x > toX(thumbs[i]) || thumbs[i] <= range.min))) {
                        dragging = i;
                    }
                }
                // Stops scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // falls through: the touch point moves the chosen thumb at once
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    moveThumb(dragging, toValue(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
        }
        // Other actions fall back to the default View handling.
        return super.onTouchEvent(event);
    }

    /** Keeps the thumbs in order (a thumb stops at its neighbour) and reports a changed value. */
    private void moveThumb(int index, float value) {
        // The neighbouring thumbs are the bounds, so two thumbs may meet but never cross.
        float low = index > 0 ? thumbs[index - 1] : range.min;
        float high = index < thumbs.length - 1 ? thumbs[index + 1] : range.max;
        value = Math.max(low, Math.min(high, value));
        // Skipping an unchanged value stops repeated MOVE events within one step from notifying
        // the listener.
        if (value == thumbs[index]) {
            return;
        }
        thumbs[index] = value;
        invalidate();
        if (listener != null) {
            if (index == 0) {
                listener.onMinValueChanged(index, value);
            }
            // These are separate checks rather than else-if, which lets index 0 also count as the
            // last index.
            if (index == thumbs.length - 1) {
                listener.onMaxValueChanged(index, value);
            }
        }
    }
}
