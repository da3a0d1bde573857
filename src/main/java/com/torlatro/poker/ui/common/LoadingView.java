/*
 * Holds a progress bar and an error text; a tap on the error text, wired up by LoadingView_, runs
 * the stored retry callback.
 */
package com.torlatro.poker.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends LinearLayout {

    TextView errorInfo;

    ProgressBar progress;

    private ActionCallback retryListener;

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    void notifyRetry() {
        if (null != retryListener) {
            retryListener.onAction();
        }
    }

    /**
     * This overloads View.setOnClickListener rather than replacing it: it only stores the retry
     * callback, which may be null to turn retry off.
     */
    public void setOnClickListener(ActionCallback listener) {
        this.retryListener = listener;
    }

}
