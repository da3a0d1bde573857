/*
 * Activity subclass that Android starts for the other-player statistics screen. It reads userId
 * and name from the intent before super.onCreate so that setupActionBar can build the title, then
 * sets v_statistics as the content. Setting the content fires onViewChanged through injector_,
 * which assigns the parent's view fields, attaches the upgrade click and finally calls loadData.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlatro.poker.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OtherPeopleStatActivity_ extends OtherPeopleStatActivity implements HasViews, OnViewChangedListener
{

    @SuppressWarnings("unused")
    public static OtherPeopleStatIntentBuilder builder(Context context) {
        return new OtherPeopleStatIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injector_ current while init_ registers this activity as its
        // listener, and the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier currentInjector = OnViewChangedNotifier.replaceNotifier(injector_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(currentInjector);
        setContentView(R.layout.v_statistics);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
        setupActionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload calls onViewChanged again. Because of the EventBus guard in
        // loadData, a rebind does not send a second request while the activity is registered.
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        injector_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector_.notifyViewChanged(this);
    }

    /**
     * A missing extra leaves userId at 0 and name at null. A null name is formatted into the title
     * as the text "null".
     */
    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("userId")) {
                userId = extras_.getInt("userId");
            }
            if (extras_.containsKey("name")) {
                name = extras_.getString("name");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // devices before API level 5 have no onBackPressed dispatch of their own
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again so a new intent replaces userId and name. loadData does not resend
        // while registered, so the new id is not fetched by this alone.
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        seeClubData = (TextView) finder.findViewById(R.id.tv_seeClubData);
        handTip = (TextView) finder.findViewById(R.id.tv_handTip);
        pokerCard3 = (ImageView) finder.findViewById(R.id.iv_poker3);
        highestStake = (TextView) finder.findViewById(R.id.tv_highestStake);
        seeDetail = (TextView) finder.findViewById(R.id.tv_seeDetail);
        vipStatLayout = (LinearLayout) finder.findViewById(R.id.ll_vipStat);
        totalHands = (TextView) finder.findViewById(R.id.tv_totalHands);
        playedGames = (TextView) finder.findViewById(R.id.tv_playedGames);
        upgradeVip = (TextView) finder.findViewById(R.id.tv_upgradeVip);
        pokerCard4 = (ImageView) finder.findViewById(R.id.iv_poker4);
        flop = (TextView) finder.findViewById(R.id.tv_flop);
        pokerCard2 = (ImageView) finder.findViewById(R.id.iv_poker2);
        pokerCard1 = (ImageView) finder.findViewById(R.id.iv_poker1);
        commStake = (TextView) finder.findViewById(R.id.tv_commStake);
        turn = (TextView) finder.findViewById(R.id.tv_turn);
        goCareer = (FrameLayout) finder.findViewById(R.id.fl_goCareer);
        gainMax = (TextView) finder.findViewById(R.id.tv_gainMax);
        freqProgress = (ProgressBar) finder.findViewById(R.id.pb_freq);
        freqPlay = (TextView) finder.findViewById(R.id.tv_freqPlay);
        pokerCard5 = (ImageView) finder.findViewById(R.id.iv_poker5);
        freqWin = (TextView) finder.findViewById(R.id.tv_freqWin);
        preFlop = (TextView) finder.findViewById(R.id.tv_preFlop);
        freqRaise = (TextView) finder.findViewById(R.id.tv_freqRaise);
        river = (TextView) finder.findViewById(R.id.tv_river);
        // The upgrade view may be absent from the layout, so its click is attached only when it
        // exists.
        if (upgradeVip != null) {
            upgradeVip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    openChipStore();
                }
            });
        }
        // loadData runs last so that every field it and bindData use is already assigned. goCareer
        // is bound but gets no listener here.
        loadData();
    }

    private final OnViewChangedNotifier injector_ = new OnViewChangedNotifier();

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }
}
