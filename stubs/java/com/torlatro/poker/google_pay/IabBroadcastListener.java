// Stand-in for the Google Play billing client helper's IabBroadcastListener.
package com.torlatro.poker.google_pay;

public interface IabBroadcastListener {
    void onBroadcastReceived();
}
