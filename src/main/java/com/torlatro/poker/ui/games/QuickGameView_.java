package com.torlatro.poker.ui.games;

import android.content.Context;
import android.util.AttributeSet;

import com.torlatro.poker.R;

import org.a.a.b.a_2;
import org.a.a.b.c_2;

public final class QuickGameView_
        extends QuickGameView
        implements a_2
{

    private boolean initialized = false;
    private final c_2 viewNotifier = new c_2();

    public QuickGameView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerNotifier();
    }

    private void registerNotifier() {
        c_2 previousNotifier = c_2.a(viewNotifier);
        c_2.a(previousNotifier);
    }

    /**
     * The flag keeps the layout from being inflated twice. onFinishInflate may run more than once,
     * and only the first call adds the view_quick_game children.
     */
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_quick_game, this);
            viewNotifier.a(this);
        }
        super.onFinishInflate();
    }

}
