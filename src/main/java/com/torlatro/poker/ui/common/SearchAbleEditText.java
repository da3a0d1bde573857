/*
 * Registers itself as its own editor-action listener in the constructor, so confirming needs no
 * outside wiring. setListener may be called at any time; without a listener the action is still
 * consumed.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A single-line search field: the IME search action (or Enter) hands the typed text to the
 * listener.
 */
public class SearchAbleEditText extends EditText implements TextView.OnEditorActionListener {

    private StringCallback listener;

    public SearchAbleEditText(Context context) {
        this(context, null);
    }

    public SearchAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(this);
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A hardware Enter arrives with a KeyEvent. Only its ACTION_DOWN counts, so one key press
        // confirms once rather than on both down and up.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
            return false;
        }
        if (listener != null) {
            listener.onConfirm(getText().toString());
        }
        // Returning true consumes the action, so the keyboard's default handling for it does not
        // run.
        return true;
    }
}
