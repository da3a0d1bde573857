/*
 * View that fills itself with the view_quick_game layout the first time onFinishInflate runs. It
 * then hands findViewById to its notifier so any listeners on that notifier can look up the
 * inflated children.
 */
package com.torlatro.poker.ui.games;

import android.content.Context;
import android.util.AttributeSet;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuickGameView_
        extends QuickGameView
{

    private boolean initialized = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public QuickGameView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public QuickGameView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    private void registerNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate() {
        // The flag stops the layout from being inflated twice if onFinishInflate is called more
        // than once.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_quick_game, this);
            // The lookup runs only after inflate has added the children, so the ids from
            // view_quick_game can be found.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        // The base class finishes up after the children already exist.
        super.onFinishInflate();
    }

}
