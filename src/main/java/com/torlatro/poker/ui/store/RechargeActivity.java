/*
 * Sells in-app store items through Google Play billing. loadDiamonds fetches the product ids from
 * the server, and setupBilling then starts IabHelper with the key from getBillingKey. The
 * inventory query fills the list with prices and titles. Tapping a row starts a purchase; each
 * finished or already-owned purchase is reported to the server in consumePurchase and only then
 * consumed. A successful consume posts RechargeSuccessEvent, which onEventMainThread in this same
 * activity receives, and onDestroy releases the event bus, pending requests, receiver and helper.
 */
package com.torlatro.poker.ui.store;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.R;
import com.torlatro.poker.api.PayGoodsApi;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.event.user.RechargeSuccessEvent;
import com.torlatro.poker.google_pay.IabBroadcastListener;
import com.torlatro.poker.google_pay.IabBroadcastReceiver;
import com.torlatro.poker.google_pay.IabHelper;
import com.torlatro.poker.google_pay.IabResult;
import com.torlatro.poker.google_pay.Inventory;
import com.torlatro.poker.google_pay.OnConsumeFinishedListener;
import com.torlatro.poker.google_pay.OnPurchaseFinishedListener;
import com.torlatro.poker.google_pay.OnQueryInventoryListener;
import com.torlatro.poker.google_pay.OnSetupFinishedListener;
import com.torlatro.poker.google_pay.Purchase;
import com.torlatro.poker.google_pay.SkuDetails;
import com.torlatro.poker.model.ContactInfo;
import com.torlatro.poker.ui.BaseActivity;
import com.torlatro.poker.utils.DialogUtils;
import com.lanmenex.devkit.core.codec.AesUtils;
import com.lanmenex.devkit.core.codec.Base64Utils;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.core.util.StringUtils;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RechargeActivity extends BaseActivity implements IabBroadcastListener {

    /**
     * RechargeActivity_ binds this before it calls loadDiamonds.
     */
    ListView listView;
    DiamondAdapter adapter;

    /**
     * Runs both server requests, tagged with this activity so onDestroy can cancel them by that
     * tag.
     */
    private VolleyHelper volleyHelper;

    // Google pay
    IabHelper billingHelper;
    /**
     * Registered only after billing setup succeeds, which is why onDestroy checks it for null
     * first.
     */
    IabBroadcastReceiver broadcastReceiver;
    /**
     * Product ids from the server. setupBilling runs only inside the goods-list response, after
     * this field has been assigned.
     */
    List<String> skus;

    /**
     * Sent to the server with each purchase. It starts as USD and each listed product overwrites
     * it during the inventory query, so the last product's currency is the one used.
     */
    String currency = "USD";

    /**
     * Builds one row for each product id that has SKU details and skips ids without them. It then
     * consumes any purchase still owned for those ids, so a purchase left unconsumed earlier gets
     * reported and delivered.
     */
    OnQueryInventoryListener queryListener = new OnQueryInventoryListener() {
        public void onQueryDone(IabResult result, Inventory inventory) {
            LogUtils.debug("Query inventory finished.");
            // onDestroy nulls billingHelper, so a callback that arrives after the activity is
            // destroyed stops here.
            if (billingHelper == null)
                return;

            if (result.isFailure())
                return;

            LogUtils.debug("Query inventory was successful.");
            ArrayList<ContactInfo> infos = new ArrayList<ContactInfo>(skus.size());

            for (String sku : skus) {
                SkuDetails sd = inventory.getSkuDetails(sku);
                if (sd == null)
                    continue;

                // The row's fields are reused: mobile holds the price, email holds the product id
                // that launchPurchase buys, name holds the title and remark holds the currency.
                ContactInfo info = new ContactInfo();
                info.setMobile(sd.getPrice());
                info.setEmail(sku);
                info.setName(sd.getTitle());
                currency = sd.getPriceCurrencyCode();
                info.setRemark(sd.getPriceCurrencyCode());
                infos.add(info);
            }

            // The rows are set before any leftover purchases are consumed, so the list appears
            // while those server reports are still running.
            showDiamonds(infos);

            for (String sku : skus) {
                Purchase purchase = inventory.getPurchase(sku);
                if (purchase != null)
                    consumePurchase(purchase);
            }
        }
    };

    /**
     * Ends a purchase flow by hiding the progress. Success is announced through
     * RechargeSuccessEvent rather than shown directly, and a failed consume shows the billing
     * error instead.
     */
    OnConsumeFinishedListener consumeListener = new OnConsumeFinishedListener() {
        public void onConsumeDone(Purchase purchase, IabResult result) {
            LogUtils.debug("Consumption finished. Purchase: " + purchase + ", result: "
                    + result);
            setLoading(false);

            if (billingHelper != null) {
                if (result.isSuccess()) {
                    EventBus.getDefault().post(new RechargeSuccessEvent());
                    LogUtils.debug("Consumption successful. Provisioning.");
                } else {
                    showMessage(getString(R.string.error_billing));
                    LogUtils.error(result.toString());
                }

                LogUtils.debug("End consumption flow.");
            }
        }
    };

    /**
     * A failure other than the already-owned case cancels the flow and hides the progress. A
     * success is reported and consumed through consumePurchase, whose consume callback hides the
     * progress.
     */
    OnPurchaseFinishedListener purchaseListener = new OnPurchaseFinishedListener() {
        @Override
        public void onPurchaseDone(IabResult result, Purchase purchase) {
            LogUtils.debug("Purchase finished: " + result + ", purchase: " + purchase);
            if (billingHelper == null)
                return;

            if (result.isFailure()) {
                // 7: the item is already owned, so consume it
                if (result.getResponse() == 7) {
                    consumePurchase(purchase);
                    return;
                } else {
                    showMessage(getResources().getString(R.string.error_shopping_canceled));
                    setLoading(false);
                    return;
                }
            }

            LogUtils.debug("Purchase successful.");
            consumePurchase(purchase);
        }
    };

    /**
     * Reports the purchase to the server and consumes it with Google Play only once the server
     * answers. On server code 12 it also consumes; the consume posts success. Other errors leave the
     * purchase unconsumed.
     */
    private void consumePurchase(final Purchase purchase) {
        // Sends the product id and purchase token together with the current currency. The consume
        // happens only inside the callbacks, so after a failed server call the item stays owned
        // and the next inventory query retries it.
        Request<Void> request = PayGoodsApi.googlePayNotify(currency, purchase.getSku(),
                purchase.getPurchaseToken(), new Response.Listener<Void>() {

                    @Override
                    public void onResponse(Void response) {
                        billingHelper.consumeAsync(purchase, consumeListener);
                    }
                }, new ErrorHandler(this) {

                    @Override
                    public void showError(int code, String message) {
                        if (code == 12) {
                            billingHelper.consumeAsync(purchase, consumeListener);
                        } else {
                            super.showError(code, message);
                        }
                    }
                });

        // Tagged with this activity, so onDestroy cancels it if it is still pending.
        volleyHelper.execute(request, this);
    }

    /**
     * Until setupBilling has run, billingHelper is null and only a message is shown. The progress
     * shown here is later hidden by the purchase or consume callbacks.
     */
    private void launchPurchase(ContactInfo item) {
        if (billingHelper == null) {
            showMessage(getString(R.string.error_billing_setup));
        } else {
            setLoading(true);
            LogUtils.debug("Launching purchase flow for diamonds.");
            // The item's email field carries the product id. The purchase result comes back
            // through onActivityResult, which hands it to billingHelper.
            billingHelper.launchPurchaseFlow(this, item.getEmail(), 10001,
                    purchaseListener, StringUtils.generatePayload());
        }
    }

    private void showDiamonds(ArrayList<ContactInfo> infos) {
        adapter.setItems(infos);
    }

    private void setLoading(boolean loading) {
        if (loading)
            showProgress(R.string.loading);
        else
            dismissProgress();
    }

    /**
     * Returns the key passed to IabHelper. The embedded string is Base64-decoded, AES-decrypted
     * with the given byte key, and turned into a String using the platform default charset.
     */
    public static String getBillingKey() {
        String k = "zG6yZN74yFxj4_afTNtCYjXP0Xn1HP3mEg8ydaT_RwVp9E4O71b1LFRrJjuKW4mJMuItc2KdwyIrVQiE4U34tNd7Mk3V_4ZnaOZRRWWcMKc-7KJmqML_PwtaGfub-NhPn01tSiUR3FlQJfJV3aX51Ia2Mz943ft51QZbJaGu-_RPH_2QRURjc2a1PldX5L3aeamJQccJniG6FAcfkc2Gei-KzH2n9f34kqn35bVHU3060CpolaK8GVJ0_shYIHRvZEruh2Xc5HG9V_F3MLuXSrv8r1xbHaKfCRnt0ZQM7qNbomZQnG7t6drHwwLqiALM1wGWEPYk3ATwV0gnp_qbit4yUdW44zcLENYtSwhHzZOKTmFq-cBi9OpxFGi2dmAZtmkpMp-z8O9jFhKAukVmB9ygTEfYTcC7Fxpx6951_5Vi0oLyvrOG0hj0l36p523YDqmnWtZY31zsaoBYHaa9K8B0DwjKDaKu1Mv7ZrtZ0jCJsWNKAgC3WNDtdUnvuY2Qqp9q8jJE14HuZJ0necwSKA==";

        return new String(AesUtils.decrypt(Base64Utils.decode(k),
                "89123dsfs9sd8fskjl131zfdzf".getBytes()));
    }

    /**
     * Must run after skus is set, because the inventory query at the end uses it. If setup fails,
     * a dialog that cannot be cancelled leaves its button, which finishes the activity, as the
     * only way out. If setup succeeds, it registers for purchase-update broadcasts and queries the
     * inventory.
     */
    final void setupBilling() {
        billingHelper = new IabHelper(this, getBillingKey());
        billingHelper.enableDebugLogging(false);
        billingHelper.startSetup(new OnSetupFinishedListener() {
            public void onSetupDone(IabResult result) {
                if (!result.isSuccess()) {
                    Dialog dialog = DialogUtils.showResMessageDialog(
                            RechargeActivity.this, R.string.error_billing_setup, R.string.ok,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    LogUtils.error(result.toString());
                    return;
                }

                // onDestroy may have disposed and nulled the helper while setup was still running.
                if (billingHelper == null)
                    return;

                broadcastReceiver = new IabBroadcastReceiver(RechargeActivity.this);
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                registerReceiver(broadcastReceiver, broadcastFilter);

                // Passing true also requests SKU details, which queryListener needs for the prices
                // and titles.
                billingHelper.queryInventoryAsync(true, skus, queryListener);
            }
        });
    }

    @Override
    public void onBroadcastReceived() {
        LogUtils.debug("Received broadcast notification. Querying inventory.");
        billingHelper.queryInventoryAsync(queryListener);
    }

    /**
     * Runs once the list view is bound. It registers for events, wires the adapter and row clicks,
     * then requests the product ids; billing setup waits for that response because it needs the
     * ids.
     */
    void loadDiamonds() {
        // onDestroy undoes this registration. It lets onEventMainThread receive the success event
        // that consumeListener posts.
        EventBus.getDefault().register(this);
        volleyHelper = VolleyHelper.getInstance(this);
        adapter = new DiamondAdapter(this, new ArrayList<ContactInfo>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactInfo item = adapter.getItem(position);
                launchPurchase(item);
            }
        });

        ApiRequest2<ArrayList<String>> request = PayGoodsApi.firstGoodsList(
                new Response.Listener<ArrayList<String>>() {

                    @Override
                    public void onResponse(ArrayList<String> response) {
                        skus = response;
                        setupBilling();
                    }
                }, new ErrorHandler(this) {
                    @Override
                    public void showError(int code, String message) {
                        super.showError(code, message);
                    }
                });
        volleyHelper.execute(request, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (billingHelper == null)
            return;

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            LogUtils.debug("onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the event bus and pending requests first, then the receiver if setup
        // registered it, then the helper.
        EventBus.getDefault().unregister(this);
        volleyHelper.cancel(this);

        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);

        if (billingHelper != null) {
            // If dispose throws IllegalArgumentException, the error is only logged. The finally
            // block still nulls billingHelper, and the listeners check it to ignore late
            // callbacks.
            try {
                billingHelper.dispose();
            } catch (IllegalArgumentException e) {
                LogUtils.error(e.getMessage(), e);
            } finally {
                billingHelper = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread for every RechargeSuccessEvent, including the one this activity
     * posts. It hides the progress and shows the success message.
     */
    public void onEventMainThread(RechargeSuccessEvent event) {
        dismissProgress();
        showMessage(R.string.buy_coins_success);
    }
}
