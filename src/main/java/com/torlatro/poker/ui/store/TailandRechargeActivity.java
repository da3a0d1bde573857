/*
 * Loads the offer lists in setupPayViews while the billing helper is set up alongside; goods stays
 * null until the list arrives, and then showGoods builds the cards and tiles. A tap takes one of
 * two paths. charge asks the server for a charge id, passes it to the BluePay method for the
 * channel, and ends in payCallback. buyOnGoogle runs the purchase flow, reports the purchase to
 * the server, consumes it, and ends in consumeListener. onDestroy nulls volleyHelper and
 * billingHelper, and the callbacks check them so that results arriving after the screen is gone
 * are ignored.
 */
package com.torlatro.poker.ui.store;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.BluepayApi;
import com.torlatro.poker.api.PayGoodsApi;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.SeatGroups;
import com.torlatro.poker.google_pay.IabHelper;
import com.torlatro.poker.google_pay.IabResult;
import com.torlatro.poker.google_pay.OnConsumeFinishedListener;
import com.torlatro.poker.google_pay.OnPurchaseFinishedListener;
import com.torlatro.poker.google_pay.OnSetupFinishedListener;
import com.torlatro.poker.google_pay.Purchase;
import com.torlatro.poker.model.ContactInfo;
import com.torlatro.poker.ui.BaseActivity;
import com.lanmenex.devkit.core.util.StringUtils;
import com.lanmenex.devkit.layout.FlowLayout;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;

import bluepay.BlueMessage;
import bluepay.BluePay;
import bluepay.PayCallback;

/**
 * The Thai build's recharge screen: the offers from Goods/bluepay_list by payment channel. A cash
 * card, LINE Pay or SMS offer opens a charge on the server (Pay/charge) and hands its id to
 * Bluepay, which credits the diamonds on the server; a Google Play offer is bought as in
 * RechargeActivity.
 */
public class TailandRechargeActivity extends BaseActivity {

    /** charge_source of Pay/charge: the channel the charge is paid through. */
    static final int SOURCE_12CALL = 1, SOURCE_TRUEMONEY = 2, SOURCE_HAPPY = 3, SOURCE_LINE = 4, SOURCE_SMS = 5;

    CashCardView happyCardView, trueMoneyCardView, call12CardView;
    /**
     * Sections are shown or hidden as a whole by fill; loadingView and rootView swap once the
     * offers arrive.
     */
    View smsView, lineView, loadingView, rootView, googlePayView;
    FlowLayout googlePayContainer, smsPayContainer, linePayContainer;

    VolleyHelper volleyHelper;
    IabHelper billingHelper;
    /**
     * Offer lists from Goods/bluepay_list; null until the response arrives.
     */
    SeatGroups goods;

    /** Called from onViewChanged: loads the offers, and sets up Google Play for its offers. */
    void setupPayViews() {
        volleyHelper = VolleyHelper.getInstance(this);
        loadingView.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
        volleyHelper.execute(BluepayApi.bluepayList(new Response.Listener<SeatGroups>() {
            @Override
            public void onResponse(SeatGroups response) {
                goods = response;
                showGoods();
            }
        }, new ErrorHandler(this)), this);
        // Billing setup runs alongside the list request. On failure the helper becomes null, which
        // buyOnGoogle reports as a setup error and onActivityResult treats as unable to handle
        // results.
        billingHelper = new IabHelper(this, RechargeActivity.getBillingKey());
        billingHelper.startSetup(new OnSetupFinishedListener() {
            public void onSetupDone(IabResult result) {
                if (!result.isSuccess()) {
                    billingHelper = null;
                }
            }
        });
    }

    private void showGoods() {
        // Each card must be bound to the same getter its click handler charges: getHeadSeat for
        // 12call, getTailSeat for truemoney, getDealerSeat for happy.
        bindCard(call12CardView, goods.getHeadSeat(), R.drawable.bg_cash_12call, R.drawable.ic_cash_12call, R.string.cash_card_12call);
        bindCard(trueMoneyCardView, goods.getTailSeat(), R.drawable.bg_cash_truemoney, R.drawable.ic_cash_truemoney, R.string.cash_card_truemoney);
        bindCard(happyCardView, goods.getDealerSeat(), R.drawable.bg_cash_happy, R.drawable.ic_cash_happy, R.string.cash_card_happy);
        fill(linePayContainer, lineView, goods.getHeadSeats(), SOURCE_LINE);
        fill(smsPayContainer, smsView, goods.getTailSeats(), SOURCE_SMS);
        // Source 0 marks the Google Play list; fill sends its taps to buyOnGoogle instead of
        // charge.
        fill(googlePayContainer, googlePayView, goods.getDealerSeats(), 0);
        rootView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    private void bindCard(CashCardView view, ContactInfo card, int background, int icon, int title) {
        // A null offer hides its card. The card shows the offer's getWechat value, which
        // payByCashcard also receives.
        view.setVisibility(card == null ? View.GONE : View.VISIBLE);
        if (card != null) {
            view.bindCard(background, icon, getString(title), card.getWechat());
        }
    }

    /** One tile per offer: name, then price; source 0 is Google Play. An empty list hides its section. */
    private void fill(FlowLayout container, View section, ArrayList<ContactInfo> items, final int source) {
        // Views are removed first, so filling again does not duplicate tiles.
        container.removeAllViews();
        // Null and empty both hide the section; only null needs the early return, because the loop
        // simply does nothing for an empty list.
        section.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items == null) {
            return;
        }
        for (final ContactInfo item : items) {
            // Inflated with the container as parent but not attached, so it gets the container's
            // layout params before addView.
            View tile = getLayoutInflater().inflate(R.layout.v_selled_diamonds, container, false);
            ((TextView) tile.findViewById(R.id.tv_title)).setText(item.getMobile());
            ((TextView) tile.findViewById(R.id.tv_content)).setText(item.getName());
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (source == 0) {
                        buyOnGoogle(item);
                    } else {
                        charge(source, item);
                    }
                }
            });
            container.addView(tile);
        }
    }

    void onTrueMoneyClick() {
        charge(SOURCE_TRUEMONEY, goods.getTailSeat());
    }

    void onHappyClick() {
        charge(SOURCE_HAPPY, goods.getDealerSeat());
    }

    void on12CallClick() {
        charge(SOURCE_12CALL, goods.getHeadSeat());
    }

    /** Opens the charge on the server, then pays it through Bluepay under the charge id. Cards show once the offers are in. */
    private void charge(final int source, final ContactInfo item) {
        // The error handler or payCallback dismisses this progress; a successful charge response
        // leaves it showing while BluePay runs.
        showProgress(R.string.loading);
        // The server receives the channel and item.getKind(); its string response is used as the
        // charge id.
        volleyHelper.execute(BluepayApi.charge(source, item.getKind(), new Response.Listener<String>() {
            @Override
            public void onResponse(String chargeId) {
                String user = String.valueOf(UserPrefs.getUserId());
                BluePay pay = BluePay.getInstance();
                // Each channel uses its own BluePay method, all with THB and the shared
                // payCallback. LINE passes the user id and the "line" wallet name, SMS passes no
                // user id, and cash cards pass getWechat with a publisher name chosen from source.
                if (source == SOURCE_LINE) {
                    pay.payByWallet(TailandRechargeActivity.this, user, chargeId, "THB", item.getQq(), item.getMobile(), "line", true, payCallback);
                } else if (source == SOURCE_SMS) {
                    pay.payBySMS(TailandRechargeActivity.this, chargeId, "THB", item.getQq(), item.getKind(), item.getMobile(), true, payCallback);
                } else {
                    // Only the three card constants reach this branch, since fill passes just
                    // SOURCE_LINE, SOURCE_SMS or 0, so anything that is neither 12call nor
                    // truemoney is happy.
                    String publisher = source == SOURCE_12CALL ? "12call" : source == SOURCE_TRUEMONEY ? "truemoney" : "happy";
                    pay.payByCashcard(TailandRechargeActivity.this, user, chargeId, item.getWechat(), publisher, null, null, payCallback);
                }
            }
        }, new ErrorHandler(this) {
            @Override
            public void showError(int code, String message) {
                // Dismissed before the default error display, since no BluePay callback will
                // follow.
                dismissProgress();
                super.showError(code, message);
            }
        }), this);
    }

    /** The server credits the diamonds of a paid charge; the screen only tells the outcome. */
    final PayCallback payCallback = new PayCallback() {
        @Override
        public void onFinished(BlueMessage message) {
            // Null after onDestroy: a result for a closed screen is dropped without touching its
            // views.
            if (volleyHelper == null) {
                return;
            }
            dismissProgress();
            // Any code other than CODE_SUCCESS is shown with the cancelled message.
            if (message.getCode() == BlueMessage.CODE_SUCCESS) {
                showMessage(R.string.buy_coins_success);
            } else {
                showMessage(getString(R.string.error_shopping_canceled));
            }
        }
    };

    /** Buys the SKU (email) on Google Play; a purchase is reported to the server, then consumed. */
    private void buyOnGoogle(ContactInfo item) {
        // Null when setup failed or after onDestroy.
        if (billingHelper == null) {
            showMessage(getString(R.string.error_billing_setup));
            return;
        }
        showProgress(R.string.loading);
        // 10001 is the request code the purchase screen returns with. onActivityResult hands each
        // result to billingHelper first, which ends the flow here.
        billingHelper.launchPurchaseFlow(this, item.getEmail(), 10001, new OnPurchaseFinishedListener() {
            @Override
            public void onPurchaseDone(IabResult result, final Purchase purchase) {
                // The screen was destroyed while the purchase flow was open, so nothing further is
                // done.
                if (billingHelper == null) {
                    return;
                }
                if (result.isFailure()) {
                    dismissProgress();
                    showMessage(getString(R.string.error_shopping_canceled));
                    return;
                }
                // The purchase is reported before it is consumed; if the report fails with any
                // error other than 12, it stays unconsumed.
                volleyHelper.execute(PayGoodsApi.googlePayNotify("THB", purchase.getSku(), purchase.getPurchaseToken(),
                        new Response.Listener<Void>() {
                            @Override
                            public void onResponse(Void response) {
                                // Progress stays up until consumeListener runs.
                                billingHelper.consumeAsync(purchase, consumeListener);
                            }
                        }, new ErrorHandler(TailandRechargeActivity.this) {
                            @Override
                            public void showError(int code, String message) {
                                // Server error code 12 is handled like success, and the purchase
                                // is consumed.
                                if (code == 12) {
                                    billingHelper.consumeAsync(purchase, consumeListener);
                                } else {
                                    dismissProgress();
                                    super.showError(code, message);
                                }
                            }
                        }), TailandRechargeActivity.this);
            }
        }, StringUtils.generatePayload());
    }

    final OnConsumeFinishedListener consumeListener = new OnConsumeFinishedListener() {
        public void onConsumeDone(Purchase purchase, IabResult result) {
            // Ends the progress shown in buyOnGoogle for both outcomes, and does so before the
            // null check.
            dismissProgress();
            if (billingHelper == null) {
                return;
            }
            if (result.isSuccess()) {
                showMessage(R.string.buy_coins_success);
            } else {
                showMessage(getString(R.string.error_billing));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the result first. Results it does not handle, or every result when billing
        // is unavailable, go to the base class.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending requests executed with this activity as their tag; payCallback then sees
        // volleyHelper as null.
        volleyHelper.cancel(this);
        volleyHelper = null;
        if (billingHelper != null) {
            // Nulling billingHelper makes pending purchase callbacks and consumeListener return
            // early.
            billingHelper.dispose();
            billingHelper = null;
        }
        super.onDestroy();
    }
}
