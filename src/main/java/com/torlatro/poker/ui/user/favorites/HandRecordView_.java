/*
 * Inflates the hand-record layout into itself and assigns every view field of the parent by id,
 * including all seven card slots, the flag and the avatar. build constructs and inflates in one
 * step, so the rows it returns are ready to bind.
 */
package com.torlatro.poker.ui.user.favorites;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HandRecordView_ extends HandRecordView implements OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public HandRecordView_(Context context) {
        super(context);
        init();
    }

    public static HandRecordView build(Context context) {
        HandRecordView_ instance = new HandRecordView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Registers the listener on injector alone by swapping it in and restoring the prior
        // notifier right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field comes from the id shown, so a layout without one of these ids leaves that
        // field null.
        this.card1 = ((ImageView) hasViews.findViewById(R.id.iv_poker1));
        this.chipsView = ((TextView) hasViews.findViewById(R.id.tv_gainChips));
        this.card3 = ((ImageView) hasViews.findViewById(R.id.iv_poker3));
        this.flagView1 = ((ImageView) hasViews.findViewById(R.id.iv_flag));
        this.card7 = ((ImageView) hasViews.findViewById(R.id.iv_poker7));
        this.handTip = ((TextView) hasViews.findViewById(R.id.tv_handTip));
        this.nameView = ((TextView) hasViews.findViewById(R.id.tv_name));
        this.card6 = ((ImageView) hasViews.findViewById(R.id.iv_poker6));
        this.card5 = ((ImageView) hasViews.findViewById(R.id.iv_poker5));
        this.card2 = ((ImageView) hasViews.findViewById(R.id.iv_poker2));
        this.avatar = ((NetworkImageView) hasViews.findViewById(R.id.iv_Avatar));
        this.card4 = ((ImageView) hasViews.findViewById(R.id.iv_poker4));
    }

    @Override
    public void onFinishInflate() {
        // inflated stops a second call from adding the layout again. notifyViewChanged then
        // resolves ids through this view, and onViewChanged uses it to fill the fields.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.v_hand_record, this);
            injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
