// Stand-in for the Google Play billing client helper's Inventory (SKU details and owned purchases).
package com.torlatro.poker.google_pay;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();
    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
