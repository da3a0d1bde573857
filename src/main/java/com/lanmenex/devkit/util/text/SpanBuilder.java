package com.lanmenex.devkit.util.text;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Styles parts of a text, each found by its first occurrence; a part not in the text is left alone.
 * Every styling call returns this builder; applyTo sets the result on a TextView.
 */
public class SpanBuilder {

    private final SpannableStringBuilder text;
    private boolean clickable;

    public SpanBuilder(String text) {
        this.text = new SpannableStringBuilder(text);
    }

    /** Size of part relative to the rest: 1.5f draws it half as large again. */
    public SpanBuilder relativeSize(String part, float proportion) {
        return span(part, 0, new RelativeSizeSpan(proportion));
    }

    /** Bold. */
    public SpanBuilder emphasize(String part) {
        return span(part, 0, new StyleSpan(Typeface.BOLD));
    }

    public SpanBuilder color(String part, int color) {
        return span(part, 0, new ForegroundColorSpan(color));
    }

    /** The drawable (bounds set by the caller) is drawn instead of the whole part. */
    public SpanBuilder replaceWithImage(String part, Drawable drawable) {
        return span(part, 0, new ImageSpan(drawable));
    }

    /** The drawable is drawn on the first character of part, which callers leave as a space for it. */
    public SpanBuilder appendDrawable(String part, Drawable drawable) {
        return span(part, part.length() - 1, new ImageSpan(drawable));
    }

    /** part becomes a link in color, underlined or not, that calls listener when tapped. */
    public SpanBuilder clickable(String part, final int color, final boolean underline,
                                 final View.OnClickListener listener) {
        clickable = true;
        return span(part, 0, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        });
    }

    public void applyTo(TextView view) {
        view.setText(text);
        if (clickable) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Sets span over part, less trim characters at its end. */
    private SpanBuilder span(String part, int trim, Object span) {
        int start = text.toString().indexOf(part);
        if (start >= 0 && part.length() > 0) {
            text.setSpan(span, start, start + part.length() - trim, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
