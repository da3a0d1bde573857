// Stand-in for the Google Play billing client helper's Purchase.
package com.torlatro.poker.google_pay;

/**
 * Stores given fields; the helper's Purchase parses them from purchase JSON.
 */
public class Purchase {

    private final String sku;
    private final String purchaseToken;
    private final String developerPayload;

    Purchase(String sku, String purchaseToken, String developerPayload) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", token=" + purchaseToken + ", payload=" + developerPayload + "}";
    }
}
