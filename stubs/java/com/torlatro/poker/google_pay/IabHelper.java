// Stand-in for the Google Play billing client helper IabHelper: answers unpaid (setup works, nothing is owned, a purchase is refused); only tests in this package may set it to paid.
package com.torlatro.poker.google_pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IabHelper {

    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /** Test-only switch: when true, purchases succeed and stay owned until consumed. */
    static boolean paid;

    /** The purchases owned on the stand-in store account, by SKU. */
    private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean disposed;

    /** The public key is kept by the real helper to verify purchase signatures; the stand-in has none to verify. */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupDone(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(OnQueryInventoryListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
            final OnQueryInventoryListener listener) {
        final Inventory inventory = new Inventory();
        if (querySkuDetails && moreSkus != null) {
            for (String sku : moreSkus) {
                inventory.skuDetails.put(sku, new SkuDetails(sku, "-", "USD"));
            }
        }
        synchronized (owned) {
            inventory.purchases.putAll(owned);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryDone(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            final OnPurchaseFinishedListener listener, String extraData) {
        final IabResult result;
        final Purchase purchase;
        if (paid) {
            purchase = new Purchase(sku, UUID.randomUUID().toString(), extraData);
            synchronized (owned) {
                owned.put(sku, purchase);
            }
            result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
        } else {
            purchase = null;
            result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not made");
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchaseDone(result, purchase);
            }
        });
    }

    /** No billing screen is started, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        boolean consumed;
        synchronized (owned) {
            consumed = purchase != null && owned.remove(purchase.getSku()) == purchase;
        }
        final IabResult result = consumed ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeDone(purchase, result);
            }
        });
    }

    public void dispose() {
        disposed = true;
    }

    /** Answers arrive later on the main thread, as the billing service's would; none after dispose. */
    private void post(final Runnable answer) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!disposed) {
                    answer.run();
                }
            }
        });
    }
}
