/*
 * Clips the canvas to a centred circle before NetworkImageView draws the image when shape is 1;
 * every other value draws unclipped. setShape invalidates so the change shows at once.
 */
package com.lanmenex.devkit.volley;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView drawn as a rectangle (shape 0, the default) or clipped to a circle (shape 1).
 */
public class ShapeNetworkImageView extends NetworkImageView {

    private final Path clip = new Path();
    private int shape;

    public ShapeNetworkImageView(Context context) {
        super(context);
    }

    public ShapeNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape == 1) {
            // The single Path is reused across draws, so it is cleared before the circle for the
            // current size is added.
            clip.reset();
            // The radius is half the shorter side: a 100 x 60 view gets a circle of radius 30
            // centred at (50, 30).
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
