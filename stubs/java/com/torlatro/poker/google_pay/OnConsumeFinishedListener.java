// Stand-in for the Google Play billing client helper's OnConsumeFinishedListener.
package com.torlatro.poker.google_pay;

public interface OnConsumeFinishedListener {
    void onConsumeDone(Purchase purchase, IabResult result);
}
