/*
 * Inflates the statistics layout into StatisticsView, binds its child views and click handlers,
 * then starts the data load. Each constructor hooks the view to its own OnViewChangedNotifier;
 * onFinishInflate inflates v_statistics once and fires that notifier, which calls onViewChanged
 * with findViewById as the lookup. onViewChanged assigns the fields, wires three click targets to
 * the parent's handlers and ends by calling loadData.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlatro.poker.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatisticsView_ extends StatisticsView implements OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated = false;

    /**
     * A per-instance notifier, so only this view's onViewChanged runs on inflation.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public StatisticsView_(Context context) {
        super(context);
        init();
    }

    public StatisticsView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The framework never calls onFinishInflate for views built in code, so it is called here to
     * inflate and bind before returning.
     */
    public static StatisticsView create(Context context) {
        final StatisticsView_ view = new StatisticsView_(context);
        view.onFinishInflate();
        return view;
    }

    private void init() {
        // Registration goes to whichever notifier is current, so this one is swapped in briefly
        // and the previous one restored, leaving other views' notifiers untouched.
        final OnViewChangedNotifier temp = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(temp);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        freqPlay = (TextView) viewFinder.findViewById(R.id.tv_freqPlay);
        poker1 = (ImageView) viewFinder.findViewById(R.id.iv_poker1);
        freqRaise = (TextView) viewFinder.findViewById(R.id.tv_freqRaise);
        gainMax = (TextView) viewFinder.findViewById(R.id.tv_gainMax);
        freqProgress = (ProgressBar) viewFinder.findViewById(R.id.pb_freq);
        totalHands = (TextView) viewFinder.findViewById(R.id.tv_totalHands);
        commStake = (TextView) viewFinder.findViewById(R.id.tv_commStake);
        highestStake = (TextView) viewFinder.findViewById(R.id.tv_highestStake);
        poker4 = (ImageView) viewFinder.findViewById(R.id.iv_poker4);
        handTip = (TextView) viewFinder.findViewById(R.id.tv_handTip);
        flop = (TextView) viewFinder.findViewById(R.id.tv_flop);
        vipStat = (LinearLayout) viewFinder.findViewById(R.id.ll_vipStat);
        poker3 = (ImageView) viewFinder.findViewById(R.id.iv_poker3);
        preFlop = (TextView) viewFinder.findViewById(R.id.tv_preFlop);
        turn = (TextView) viewFinder.findViewById(R.id.tv_turn);
        playedGames = (TextView) viewFinder.findViewById(R.id.tv_playedGames);
        freqWin = (TextView) viewFinder.findViewById(R.id.tv_freqWin);
        upgradeVip = (TextView) viewFinder.findViewById(R.id.tv_upgradeVip);
        poker5 = (ImageView) viewFinder.findViewById(R.id.iv_poker5);
        river = (TextView) viewFinder.findViewById(R.id.tv_river);
        poker2 = (ImageView) viewFinder.findViewById(R.id.iv_poker2);

        {
            // Each click target is looked up by id and bound only if the layout has it.
            View view = viewFinder.findViewById(R.id.tv_seeClubData);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        StatisticsView_.this.onClubDataClick();
                    }
                });
            }
        }

        {
            View view = viewFinder.findViewById(R.id.fl_goCareer);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        StatisticsView_.this.onCareerClick();
                    }
                });
            }
        }

        if (upgradeVip != null) {
            upgradeVip.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    StatisticsView_.this.openChipStore();
                }
            });
        }

        // Runs after every field is assigned, because updateVipVisibility, called from loadData,
        // needs the VIP views in place.
        loadData();
    }

    @Override
    public void onFinishInflate() {
        // The flag is set before inflating, and super.onFinishInflate still runs on every call.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.v_statistics, this);
            // The method reference adapts findViewById to the lookup the notifier hands to
            // onViewChanged.
            this.injector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }
}
