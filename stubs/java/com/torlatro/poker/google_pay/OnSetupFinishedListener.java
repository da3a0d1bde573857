// Stand-in for the Google Play billing client helper's OnSetupFinishedListener.
package com.torlatro.poker.google_pay;

public interface OnSetupFinishedListener {
    void onSetupDone(IabResult result);
}
