/*
 * Paints a bitmap through a BitmapShader. Each draw recomputes the shader's local matrix so the
 * bitmap covers the bounds and is centred. The shape then drawn with that paint, a circle or the
 * whole rectangle, decides what shows. Alpha and colour filter go to the same paint.
 */
package com.lanmenex.devkit.util.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap centre-cropped into the bounds, as a circle when setCircle(true). A null bitmap
 * draws nothing.
 */
public class CircleBitmapDrawable extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private boolean circle;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect b = getBounds();
        // The larger factor makes the bitmap cover both sides: a 200x100 bitmap in 100x100 bounds
        // gets scale 1, and the next step shifts it left by 50 px.
        float scale = Math.max(b.width() / (float) bitmap.getWidth(), b.height() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(b.left + (b.width() - bitmap.getWidth() * scale) / 2f,
                b.top + (b.height() - bitmap.getHeight() * scale) / 2f);
        paint.getShader().setLocalMatrix(matrix);
        if (circle) {
            // The radius is half the shorter side, so in bounds that are not square the circle
            // touches only the shorter edges.
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, paint);
        } else {
            canvas.drawRect(b, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 reports no intrinsic size.
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the area outside the circle and any alpha leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
