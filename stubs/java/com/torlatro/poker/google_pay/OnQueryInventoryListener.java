// Stand-in for the Google Play billing client helper's OnQueryInventoryListener.
package com.torlatro.poker.google_pay;

public interface OnQueryInventoryListener {
    void onQueryDone(IabResult result, Inventory inventory);
}
