/*
 * Shows the current user's game statistics plus either a VIP section or an upgrade prompt.
 * loadData registers the view on the EventBus and requests the stats over Volley; the response
 * stores the GameStats and updateStats writes each figure into its view. PurchaseNotice events
 * redo the VIP split, detaching cancels the request and unregisters, and taps go to a
 * StatisticsCallback or open the chip store.
 */
package com.torlatro.poker.ui.stat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.event.purchase.PurchaseNotice;
import com.torlatro.poker.model.GameStats;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.StatRequests;
import com.torlatro.poker.ui.store.ChipStoreActivity_;
import com.torlatro.poker.utils.AppUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;

import de.greenrobot.event.EventBus;

public class StatisticsView extends FrameLayout {

    TextView playedGames;
    TextView freqPlay;
    ProgressBar freqProgress;
    TextView freqWin;
    TextView totalHands;
    ImageView poker1;
    ImageView poker2;
    ImageView poker3;
    ImageView poker4;
    ImageView poker5;
    TextView handTip;
    TextView preFlop;
    TextView flop;
    TextView turn;
    TextView river;
    TextView freqRaise;
    TextView gainMax;
    TextView highestStake;
    TextView commStake;

    /**
     * Null until the stats request succeeds; updateStats and updatePokers read it without a null
     * check, so they run only from the response.
     */
    GameStats stats;

    /**
     * Optional; the click handlers do nothing while it is null.
     */
    StatisticsCallback callback;

    LinearLayout vipStat;
    TextView upgradeVip;

    public StatisticsView(Context context) {
        super(context);
    }

    public StatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set by loadData; onDetachedFromWindow skips cancelling while it is still null.
     */
    private VolleyHelper volleyHelper;

    private void updateStats() {
        playedGames.setText(String.valueOf(stats.getRank()));
        freqPlay.setText(AppUtils.formatPercent(stats.getBet()));
        // Both values are treated as fractions scaled by 10000, so a bet of 0.35 gives secondary
        // progress 3500, and the pot share is drawn over it as primary progress.
        freqProgress.setSecondaryProgress((int) (stats.getBet() * 10000.0));
        freqProgress.setProgress((int) (stats.getPot() * 10000.0));
        String winString = AppUtils.formatPercent(stats.getPot());
        String content = getResources().getString(R.string.lbl_freq_win, winString);
        // Only the formatted number inside the localized sentence is enlarged by 1.25, emphasized
        // and colored orange; the hand count below gets the same treatment.
        new SpanBuilder(content).relativeSize(winString,
                1.25f).emphasize(winString)
                .color(winString, getResources().getColor(R.color.orange))
                .applyTo(freqWin);

        String totalHandsNumber = String.valueOf(stats.getRound());
        content = getResources().getString(R.string.lbl_total_hands, totalHandsNumber);
        new SpanBuilder(content).relativeSize(totalHandsNumber,
                1.25f).emphasize(totalHandsNumber)
                .color(totalHandsNumber, getResources().getColor(R.color.orange))
                .applyTo(totalHands);
        updatePokers();
        preFlop.setText(AppUtils.formatPercent(stats.getChips()));
        flop.setText(AppUtils.formatPercent(stats.getWinnings()));
        turn.setText(AppUtils.formatPercent(stats.getEquity()));
        river.setText(AppUtils.formatPercent(stats.getOdds()));
        freqRaise.setText(AppUtils.formatPercent(stats.getRisk()));
        gainMax.setText(String.valueOf(stats.getHandType()));
        int[] hands = stats.getHoleCards();
        // Filled only when exactly two values are present; any other length, or null, leaves the
        // previous text in place.
        if (hands != null && hands.length == 2)
            highestStake.setText(hands[0] + "/" + hands[1]);
        hands = stats.getBoardCards();
        if (hands != null && hands.length == 2)
            commStake.setText(hands[0] + "/" + hands[1]);
    }

    /**
     * Shows up to five card images and the hand label. With three cards, slots one to three show
     * them and slots four and five turn invisible but keep their space; cards past the fifth are
     * ignored, and a null array hides every slot and clears the label.
     */
    private void updatePokers() {
        int[] cards = stats.getCards();
        ImageView[] imageViews = new ImageView[] {poker1, poker2, poker3, poker4, poker5};
        if (cards != null) {
            int cardsLen = cards.length;
            int maxLen = Math.min(imageViews.length, cardsLen);
            for (int i = 0; i < maxLen; i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews[i].setImageResource(AppUtils.cardResource(cards[i]));
            }
            for (int i = maxLen; i < imageViews.length; i++) {
                imageViews[i].setVisibility(View.INVISIBLE);
            }
            handTip.setText(stats.getLabel());
        } else {
            for (ImageView iv : imageViews) {
                iv.setVisibility(View.INVISIBLE);
            }
            handTip.setText("");
        }
    }

    /**
     * Exactly one of the upgrade prompt and the VIP block is visible; GONE removes the hidden one
     * from the layout.
     */
    private void updateVipVisibility() {
        if (isVip()) {
            upgradeVip.setVisibility(View.GONE);
            vipStat.setVisibility(View.VISIBLE);
        } else {
            upgradeVip.setVisibility(View.VISIBLE);
            vipStat.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-zero score counts as VIP, including a negative one.
     */
    private boolean isVip() {
        return UserPrefs.getCurrentUser().getScore() != 0;
    }

    void onClubDataClick() {
        if (callback != null)
            callback.onClubDataClick();
    }

    void onCareerClick() {
        if (callback != null)
            callback.onCareerClick();
    }

    void openChipStore() {
        ChipStoreActivity_.fromContext(getContext()).withSession(new FriendLists()).start();
    }

    /**
     * The registration check makes this run once per attachment: repeated calls neither
     * re-register nor refetch until onDetachedFromWindow unregisters the view.
     */
    void loadData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            volleyHelper = VolleyHelper.getInstance(getContext());
            updateVipVisibility();
            Request<GameStats> req = StatRequests
                    .getPersonalStat(new Response.Listener<GameStats>() {
                        @Override
                        public void onResponse(GameStats gameStats) {
                            stats = gameStats;
                            updateStats();
                        }
                    }, new ErrorHandler(getContext()) {
                        @Override
                        public void showError(int errorCode, String msg) {
                            super.showError(errorCode, msg);
                        }
                    });
            // Tagging the request with this view lets onDetachedFromWindow cancel it, so a late
            // response does not update a detached view.
            volleyHelper.execute(req, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (volleyHelper != null) {
            volleyHelper.cancel(this);
        }
        // Unregistering also resets the guard in loadData, so a later call fetches again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Called by EventBus on the main thread while registered; it re-reads the current user's score
     * so the VIP split follows a purchase without refetching stats.
     */
    public void onEventMainThread(PurchaseNotice event) {
        updateVipVisibility();
    }

    public void setCallback(StatisticsCallback callback) {
        this.callback = callback;
    }

}
