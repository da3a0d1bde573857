/*
 * Puts the clear drawable in the right compound slot, keeping the other three, whenever the field
 * has both focus and text. The check runs again after every text change and every focus change. An
 * up touch in the icon's strip empties the text, and the watcher then hides the icon.
 */
package com.lanmenex.devkit.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lanmenex.devkit.core.util.SimpleTextWatcher;

import com.lanmenex.devkit.resource.DrawableResources;

/**
 * An EditText that shows a clear icon (ic_edit_clear) at its end while it has focus and text; a tap
 * on the icon empties it.
 */
public class ClearableEditText extends EditText {
    private final Drawable clear;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(DrawableResources.ic_edit_clear);
        // setCompoundDrawables draws a drawable only within its own bounds, so the bounds must be
        // set before showClear uses it.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                showClear(hasFocus() && s.length() > 0);
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showClear(focused && length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is non-null only while the icon shows. The hit
        // strip is the icon's width just inside the right padding: a width of 300, padding of 10
        // and an icon of 40 accept x >= 250.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
        }
        // The event still goes to super, so the normal cursor and focus handling run as well.
        return super.onTouchEvent(event);
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }
}
