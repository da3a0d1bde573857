/*
 * Shows the user's chip, diamond and card status, and two lists of buyable items, chips and cards,
 * taken from storeSession. init registers for events, draws the status from
 * UserPrefs.getCurrentUser and requests the goods list. A tapped row opens a confirm dialog. A
 * confirmed purchase checks the balance, sends a buy request tagged 1 and on success posts an
 * event. That event comes back through onEventMainThread, which refetches user info and redraws
 * the status. Each render method finishes the activity when storeSession is null.
 */
package com.torlatro.poker.ui.store;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.torlatro.poker.R;
import com.torlatro.poker.api.PayGoodsApi;
import com.torlatro.poker.api.UserRequests;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.event.purchase.PurchaseSignal;
import com.torlatro.poker.event.purchase.PurchaseUpdate;
import com.torlatro.poker.event.purchase.PurchaseNotice;
import com.torlatro.poker.event.user.UserEvent;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.UserProfile;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.DialogUtils;
import com.torlatro.poker.utils.ImageUtils;
import com.torlatro.poker.utils.TimeFormatUtils;
import com.lanmenex.devkit.util.text.SpanBuilder;
import com.lanmenex.devkit.volley.VolleyHelper;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChipStoreActivity extends BaseActivity {

    /**
     * These views are bound by id in ChipStoreActivity_.onViewChanged before init runs, and they
     * are null before then.
     */
    TextView diamondsText;

    TextView chipsText;

    TextView expiredText;

    LinearLayout cardsContainer;

    LinearLayout chipsContainer;

    /**
     * Set from the "storeSession" intent extra. Its getFriends list feeds the chip rows and its
     * getRequests list feeds the card rows.
     */
    FriendLists storeSession;

    /**
     * Created in init. Requests go through it tagged either 1, for the purchase that the progress
     * dialog can cancel, or with this activity, whose requests onDestroy cancels.
     */
    VolleyHelper volleyHelper;

    private void showBuyConfirm(final UserProfile item) {

        // Score 0 marks a chip pack and uses the chips message with its coin count. Any other
        // score uses the card message with the item's nickname. Only the buy button has a
        // listener, and it calls purchase.
        DialogUtils.showTwoButtonDialog(this, null, item.getScore() == 0 ? getString(R.string.buy_chips_confirm, item.getCoins()) : getString(R.string.buy_card_confirm, item.getNickname()), R.string.btn_cancel, null, R.string.buy,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        purchase(item);
                    }
                });
    }

    private void purchase(final UserProfile item) {
        // getUnreadCount is the balance that updateDiamonds shows as diamonds, and getRank is the
        // price shown on each row. For example, a balance of 5 against a price of 8 opens the
        // not-enough dialog, whose store button calls openRecharge. Equal values go on to buying.
        if (UserPrefs.getCurrentUser().getUnreadCount() < item.getRank()) {

            DialogUtils.showTwoButtonResDialog(this, 0, R.string.not_enough_diamonds, R.string.btn_cancel, null, R.string.go_store,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRecharge();
                        }
                    });
        } else {
            // Cancelling the progress dialog cancels the requests tagged 1, which matches the tag
            // of the buy request below, and shows a toast.
            showProgress(R.string.loading, new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    volleyHelper.cancel(1);
                    showToast(R.string.request_cancel);
                }
            });

            ApiRequest2<Long> req = PayGoodsApi.secondGoodsBuy(item, new Response.Listener<Long>() {

                @Override
                public void onResponse(Long response) {

                    // The progress dialog is dismissed here and in showError, so it closes in both
                    // outcomes.
                    dismissProgress();

                    // Score 0 posts PurchaseUpdate and score 1 posts PurchaseSignal. This
                    // activity answers both by refetching user info. Any other score posts
                    // nothing, so the screen does not refresh.
                    if (item.getScore() == 0) {
                        EventBus.getDefault().post(new PurchaseUpdate());
                    }

                    if (item.getScore() == 1) {
                        EventBus.getDefault().post(new PurchaseSignal());
                    }
                }
            }, new ErrorHandler(this) {
                @Override
                public void showError(int errorCode, String message) {
                    dismissProgress();
                    super.showError(errorCode, message);
                }
            });

            // Tag 1, not the activity, is what ties this request to the cancel listener above.
            volleyHelper.execute(req, 1);
        }
    }

    private void fetchSession() {
        // With no session there is nothing to list, so the activity closes instead of sending a
        // request.
        if (storeSession == null) {
            finish();
        } else {
            // The currency flag string resource and the session go into the list request. On
            // success both lists are redrawn from storeSession.
            ApiRequest2<FriendLists> req = PayGoodsApi.secondGoodsList(getResources().getString(R.string.flag_currency), storeSession, new Response.Listener<FriendLists>() {
                @Override
                public void onResponse(FriendLists response) {
                    renderChips();
                    renderCards();
                }
            }, new ErrorHandler(this) {
                @Override
                public void showError(int errorCode, String message) {
                    super.showError(errorCode, message);
                }
            });

            // Tagged with the activity so that onDestroy cancels it.
            volleyHelper.execute(req, this);
        }
    }

    final void renderChips() {

        if (storeSession == null) {
            finish();
        } else {

            // Old rows are removed first, so calling this again rebuilds the list instead of
            // appending duplicates. The container is hidden when the list is empty.
            chipsContainer.removeAllViews();

            ArrayList<UserProfile> chipsList = storeSession.getFriends();

            if (chipsList.isEmpty()) {
                chipsContainer.setVisibility(View.GONE);
            } else {
                chipsContainer.setVisibility(View.VISIBLE);
            }

            // Each row shows the nickname, signature and rank, which is the price, and loads the
            // avatar URL as the flag image.
            for (UserProfile item : chipsList) {

                View root = getLayoutInflater().inflate(R.layout.v_selled_chips_item, chipsContainer, false);

                TextView chipsText = (TextView) root.findViewById(R.id.tv_chips);
                TextView moreChipsText = (TextView) root.findViewById(R.id.tv_moreChips);
                TextView diamondsText = (TextView) root.findViewById(R.id.tv_diamonds);

                chipsText.setText(item.getNickname());
                moreChipsText.setText(item.getSignature());
                diamondsText.setText(String.valueOf(item.getRank()));

                final ImageView flagIv = (ImageView) root.findViewById(R.id.iv_flag);

                // No request is made for an empty avatar, and load errors are ignored, so in both
                // cases the row keeps the layout's default image.
                if (!TextUtils.isEmpty(item.getAvatar())) {
                    volleyHelper.getImageLoader().get(ImageUtils.resolveUrl(item.getAvatar()), new ImageLoader.ImageListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }

                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            // Volley's ImageLoader can call back with an empty container while the
                            // image is still loading, so only a real bitmap is set.
                            if (response != null && response.getBitmap() != null) {
                                flagIv.setImageBitmap(response.getBitmap());
                            }
                        }
                    });
                }

                // The item is stored as the view's tag, and the click handler reads it back from
                // the clicked view.
                root.setTag(item);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserProfile item = (UserProfile) v.getTag();
                        showBuyConfirm(item);
                    }
                });

                chipsContainer.addView(root);
            }
        }
    }

    final void renderCards() {

        if (storeSession == null) {
            finish();
        } else {

            // Uses the same rebuild rules as renderChips, but with storeSession.getRequests and
            // the card row layout.
            cardsContainer.removeAllViews();

            ArrayList<UserProfile> rqList2 = storeSession.getRequests();

            if (rqList2.isEmpty()) {
                cardsContainer.setVisibility(View.GONE);
            } else {
                cardsContainer.setVisibility(View.VISIBLE);
            }

            for (UserProfile item : rqList2) {

                View root = getLayoutInflater().inflate(R.layout.v_selled_card_item, cardsContainer, false);

                TextView chipsText = (TextView) root.findViewById(R.id.tv_chips);
                TextView infoText = (TextView) root.findViewById(R.id.tv_info);
                TextView diamondsText = (TextView) root.findViewById(R.id.tv_diamonds);

                String nickName = item.getNickname();

                String coinsStr = null;

                // For nickname Gold and 500 coins this gives "Gold +500 \n". With 0 or fewer coins
                // it gives "Gold\n" and no chip image is added.
                if (item.getCoins() > 0) {

                    coinsStr = " +" + item.getCoins() + " ";
                    nickName += coinsStr + "\n";

                } else {
                    nickName += "\n";
                }

                Drawable d = getResources().getDrawable(R.drawable.ic_chips);
                // The chip drawable is bounded to a square whose side is the row's text size, so
                // its size follows the text.
                d.setBounds(0, 0, (int) chipsText.getTextSize(), (int) chipsText.getTextSize());

                SpanBuilder spanBuilder = new SpanBuilder(nickName);

                // coinsStr is non-null only when the coins are positive, so replaceWithImage is
                // called only in that case.
                if (coinsStr != null) {
                    spanBuilder.replaceWithImage(coinsStr, d);
                }

                spanBuilder.applyTo(chipsText);

                // getGender and getAge fill in the games and clubs counts. Both strings are then
                // emphasized inside the combined info text.
                String gamesStr = getResources().getString(R.string.games_in_chipshop, item.getGender());
                String clubsStr = getResources().getString(R.string.clubs_in_chipshop, item.getAge());

                String info = getResources().getString(R.string.selled_card_info, gamesStr, clubsStr);

                new SpanBuilder(info).emphasize(gamesStr).emphasize(clubsStr).applyTo(infoText);

                diamondsText.setText(String.valueOf(item.getRank()));

                root.setTag(item);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserProfile item = (UserProfile) v.getTag();
                        showBuyConfirm(item);
                    }
                });
                cardsContainer.addView(root);
            }
        }
    }

    final void refreshViews() {

        // Redraws the card status, chip count and diamond count from UserPrefs.getCurrentUser, not
        // from storeSession, but a null session still closes the activity.
        if (storeSession == null) {
            finish();
        } else {
            updateCardStatus();
            updateChips();
            updateDiamonds();
        }
    }

    private void updateDiamonds() {
        diamondsText.setText(String.valueOf(UserPrefs.getCurrentUser().getUnreadCount()));
    }

    private void updateCardStatus() {
        ContactItem user = UserPrefs.getCurrentUser();
        // Score 0 shows the blue card label and icon. Any other score shows the formatted
        // timestamp with the golden card icon.
        if (user.getScore() == 0) {
            expiredText.setText(R.string.blueCard);
            expiredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_blue_card, 0, 0, 0);
        } else {
            expiredText.setText(TimeFormatUtils.formatDateDMY(user.getTimestamp()));
            expiredText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_golden_card, 0, 0, 0);
        }
    }

    private void updateChips() {
        chipsText.setText(String.valueOf(UserPrefs.getCurrentUser().getRank()));
    }

    /**
     * On success the status fields are redrawn, and a nonzero score also posts PurchaseNotice.
     * Errors go to ErrorHandler's default handling.
     */
    private void fetchUserInfo() {

        // refreshViews does not take the response; it redraws from UserPrefs.getCurrentUser.
        // PurchaseNotice has no handler in this class, so posting it does not start another fetch
        // here. The request is tagged with the activity.
        Request<ContactItem> req = UserRequests.getMyInfo(new Response.Listener<ContactItem>() {

            @Override
            public void onResponse(ContactItem response) {
                refreshViews();
                if (response.getScore() != 0) {
                    EventBus.getDefault().post(new PurchaseNotice());
                }
            }
        }, new ErrorHandler(this) {
        });
        volleyHelper.execute(req, this);
    }

    /**
     * Runs once the views are bound. Registering with EventBus first lets events posted by the
     * requests started here reach this activity. refreshViews shows the stored user values at once
     * while fetchSession loads the lists.
     */
    void init() {

        EventBus.getDefault().register(this);

        volleyHelper = VolleyHelper.getInstance(this);
        refreshViews();
        fetchSession();
    }

    void openRecharge() {
        // Build language flag compared with the Thai build's value
        if ("english".equalsIgnoreCase("tailand")) {
            TailandRechargeActivity_.fromContext(this).start();
        } else {
            RechargeActivity_.fromContext(this).start();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the event handlers from running on a
        // destroyed activity. Cancelling by this tag drops the list and user-info requests.
        EventBus.getDefault().unregister(this);
        volleyHelper.cancel(this);
        super.onDestroy();
    }

    /**
     * User events, chip purchases and card purchases all refetch user info. greenrobot EventBus
     * delivers these on the main thread because the methods are named onEventMainThread.
     */
    public void onEventMainThread(UserEvent t) {
        fetchUserInfo();
    }

    public void onEventMainThread(PurchaseUpdate t) {
        fetchUserInfo();
    }

    public void onEventMainThread(PurchaseSignal t) {
        fetchUserInfo();
    }
}
