/*
 * Extends CashCardView so that it inflates the card layout into itself and binds the four fields.
 * Each constructor registers the instance on its own notifier. onFinishInflate then inflates
 * v_cash_card once and notifies. That runs onViewChanged, which looks the views up by id.
 */
package com.torlatro.poker.ui.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CashCardView_ extends CashCardView implements OnViewChangedListener {

    private boolean injected = false;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public CashCardView_(Context context) {
        super(context);
        initInjection();
    }

    public CashCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    /**
     * The global notifier is swapped out and then restored around the registration. This attaches
     * the listener only to viewHelper and leaves whatever notifier was active before untouched.
     */
    private void initInjection() {
        OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldHelper);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        descView = ((TextView) finder.findViewById(R.id.tv_desc));
        rootView = finder.findViewById(R.id.rootView);
        titleView = ((TextView) finder.findViewById(R.id.tv_title));
        logoView = ((ImageView) finder.findViewById(R.id.iv_logo));
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to the first call, so a second onFinishInflate does not add
        // the layout twice or rebind the fields.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.v_cash_card, this);
            viewHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
