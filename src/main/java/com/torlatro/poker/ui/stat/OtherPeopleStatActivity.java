/*
 * Shows another player's statistics by loading GameStats for userId and filling in percentage
 * labels, a two-layer progress bar, counts, up to five card images and two slash-joined number
 * pairs. The VIP section is shown or hidden from the current user's score and is refreshed
 * whenever a PurchaseNotice arrives on EventBus. The upgrade link opens the chip store. loadData
 * uses EventBus registration as a once-only guard, so the request is sent only on the first call
 * while the activity is registered.
 */
package com.torlatro.poker.ui.stat;

import android.app.ActionBar;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.StatRequests;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.event.purchase.PurchaseNotice;
import com.torlatro.poker.model.GameStats;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.ui.store.ChipStoreActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

import de.greenrobot.event.EventBus;

public class OtherPeopleStatActivity extends BaseActivity {

    ImageView pokerCard1;
    ImageView pokerCard2;
    ImageView pokerCard3;
    ImageView pokerCard4;
    ImageView pokerCard5;
    TextView handTip;
    TextView freqPlay;
    ProgressBar freqProgress;
    TextView freqWin;
    TextView totalHands;
    TextView preFlop;
    TextView flop;
    TextView turn;
    TextView river;
    TextView freqRaise;
    TextView gainMax;
    TextView highestStake;
    TextView commStake;
    TextView upgradeVip;
    FrameLayout goCareer;

    LinearLayout vipStatLayout;

    TextView playedGames;
    TextView seeDetail;
    TextView seeClubData;

    int userId;
    String name;

    private VolleyHelper volleyHelper;
    GameStats stat;

    @SuppressWarnings("deprecation")
    final void bindData() {
        playedGames.setText(String.valueOf(stat.getRank()));
        freqPlay.setText(AppUtils.formatPercent(stat.getBet()));

        // Fractions are scaled by 10000, so 0.25 becomes 2500. The secondary layer shows getBet
        // and the primary layer shows getPot; how full each looks depends on the bar's maximum set
        // in the layout.
        freqProgress.setSecondaryProgress((int) (10000.0 * stat.getBet()));
        freqProgress.setProgress((int) (10000.0 * stat.getPot()));

        String fw = AppUtils.formatPercent(stat.getPot());
        String win = getResources().getString(R.string.lbl_freq_win, fw);
        SpanBuilder spw = new SpanBuilder(win);
        // The value is enlarged 1.25 times and coloured orange inside its label. totalHands uses
        // the same pattern.
        spw.relativeSize(fw, 1.25f).color(
                fw,
                getResources().getColor(R.color.orange));
        spw.applyTo(freqWin);

        String th = String.valueOf(stat.getRound());
        String hands = getResources().getString(R.string.lbl_total_hands, th);
        SpanBuilder htsp = new SpanBuilder(hands);
        htsp.relativeSize(th, 1.25f).color(
                th,
                getResources().getColor(R.color.orange));
        htsp.applyTo(totalHands);

        bindCommunityCards();

        preFlop.setText(AppUtils.formatPercent(stat.getChips()));
        flop.setText(AppUtils.formatPercent(stat.getWinnings()));
        turn.setText(AppUtils.formatPercent(stat.getEquity()));
        river.setText(AppUtils.formatPercent(stat.getOdds()));
        freqRaise.setText(AppUtils.formatPercent(stat.getRisk()));

        gainMax.setText(String.valueOf(stat.getHandType()));
        int[] holes = stat.getHoleCards();

        // The text is set only for exactly two values; for example, {100, 200} shows "100/200".
        // Any other length leaves the previous text in place.
        if (holes != null && holes.length == 2) {
            highestStake.setText(holes[0] + "/" + holes[1]);
        }

        int[] commHoles = stat.getBoardCards();
        if (commHoles != null && commHoles.length == 2) {
            commStake.setText(commHoles[0] + "/" + commHoles[1]);
        }

    }

    /**
     * Each int is mapped through AppUtils.cardResource into pokerCard1 to pokerCard5 in order.
     * Fewer than five values leave the remaining images unchanged, and more than five throw
     * ArrayIndexOutOfBoundsException. handTip is only updated when the array is non-null.
     */
    private void bindCommunityCards() {
        int[] comms = stat.getCards();
        if (comms != null) {
            ImageView[] cards = new ImageView[]{pokerCard1, pokerCard2,
                    pokerCard3, pokerCard4, pokerCard5};
            for (int i = 0; i < comms.length; i++) {
                int res = AppUtils.cardResource(comms[i]);
                cards[i].setImageResource(res);
            }
            handTip.setText(stat.getLabel());
        }
    }

    void openChipStore() {
        // Starts the chip store with a fresh FriendLists as its session.
        ChipStoreActivity_
                .fromContext(getContext())
                .withSession(new FriendLists())
                .start();
    }

    /**
     * Called from init_ after injectExtras, so name is already set. The title is built from
     * other_stat_title with name as its argument.
     */
    protected void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.other_stat_title, name));
        }
    }

    void loadData() {
        // The detail and club links are always hidden on this screen.
        seeDetail.setVisibility(View.GONE);
        seeClubData.setVisibility(View.GONE);

        // The first call registers this activity and creates volleyHelper, which is why onDestroy
        // checks it for null. Later calls while registered send no request.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            volleyHelper = VolleyHelper.getInstance(getContext());
            // The VIP section is set before the response arrives so that it is already correct
            // while loading.
            updateVipView();
            Request<GameStats> request = StatRequests.getOtherStat(userId,
                    new Response.Listener<GameStats>() {

                        @Override
                        public void onResponse(GameStats result) {
                            stat = result;
                            bindData();
                        }
                    }, new ErrorHandler(getContext()) {

                        @Override
                        public void showError(int type, String text) {
                            // Errors are only reported. stat stays null and bindData is not
                            // called.
                            super.showError(type, text);

                        }

                    });

            volleyHelper.execute(request, this);
        }

    }

    private void updateVipView() {
        if (isVip()) {
            upgradeVip.setVisibility(View.GONE);
            vipStatLayout.setVisibility(View.VISIBLE);
        } else {
            upgradeVip.setVisibility(View.VISIBLE);
            vipStatLayout.setVisibility(View.GONE);
        }
    }

    private boolean isVip() {
        // Any non-zero score of the current user counts as VIP.
        return UserPrefs.getCurrentUser().getScore() != 0;
    }

    private Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (volleyHelper != null) {
            volleyHelper.cancel(this);
        }
        // Unregistering pairs with the register in loadData, so PurchaseNotice events stop
        // reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread, so it can touch views directly; it recomputes the
     * VIP section after a purchase.
     */
    public void onEventMainThread(PurchaseNotice event) {
        updateVipView();
    }
}
