/*
 * Subclass that inflates v_chips_info into itself and assigns the three text fields. Each
 * constructor registers the view on its own notifier. onFinishInflate inflates the layout once and
 * then notifies, which runs onViewChanged to look up the texts by id.
 */
package com.torlatro.poker.ui.user.view;

import android.widget.TextView;

import com.torlatro.poker.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChipsInfoView_
        extends ChipsInfoView
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the children are inflated only once, even if the method
     * runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ChipsInfoView_(android.content.Context context) {
        super(context);
        init();
    }

    public ChipsInfoView_(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChipsInfoView_(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Registers this view for binding once its layout has been inflated.
    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        diamonds = (TextView)finder.findViewById(R.id.tv_diamonds);
        vip = (TextView)finder.findViewById(R.id.tv_vip);
        chips = (TextView)finder.findViewById(R.id.tv_chips);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            android.widget.RelativeLayout.inflate(getContext(), R.layout.v_chips_info, this);
            // The finder is this view's findViewById, so ids are searched among the children just
            // inflated.
            notifier.notifyViewChanged(this::findViewById);
        }
        // super is called on every call, including repeat calls that skip inflation.
        super.onFinishInflate();
    }

}
