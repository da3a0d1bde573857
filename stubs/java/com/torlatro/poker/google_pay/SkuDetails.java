// Stand-in for the Google Play billing client helper's SkuDetails (the stand-in store has no catalogue: the title is the SKU id and no price is known).
package com.torlatro.poker.google_pay;

public class SkuDetails {

    private final String title;
    private final String price;
    private final String priceCurrencyCode;

    SkuDetails(String title, String price, String priceCurrencyCode) {
        this.title = title;
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
