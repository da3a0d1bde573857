// Stand-in for the Google Play billing client helper's OnPurchaseFinishedListener.
package com.torlatro.poker.google_pay;

public interface OnPurchaseFinishedListener {
    void onPurchaseDone(IabResult result, Purchase purchase);
}
