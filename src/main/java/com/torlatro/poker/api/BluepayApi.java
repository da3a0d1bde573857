/*
 * Builds the Bluepay request objects and holds the shared parsers and price formatter used by the
 * list request and its item parsers. bluepayList asks Goods/bluepay_list for THB goods and returns
 * a BluepayListRequest. charge posts a charge source and first goods id to Pay/charge and returns
 * a ChargeRequest, which yields the charge id. Requests are only built here, not queued.
 */
package com.torlatro.poker.api;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.data.SeatGroups;
import com.torlatro.poker.model.ContactInfo;

import java.util.Map;

public class BluepayApi {

    /**
     * Shared stateless parsers, one per shape of list entry; BluepayListRequest reads them
     * directly.
     */
    static JsonMapper<ContactInfo> descParser = new DescGoodsParser();
    static JsonMapper<ContactInfo> priceParser = new PriceGoodsParser();
    static JsonMapper<ContactInfo> appGoodsParser = new AppGoodsParser();

    static String formatPrice(String price) {
        try {
            // Integer division drops the last two digits: "2599" gives 25, shown after the
            // money_flag string. A non-numeric or null price falls into the catch and comes back
            // unchanged.
            int money = Integer.parseInt(price) / 100;
            return MyApplication.getInstance().getResources().getString(R.string.money_flag) + money;
        } catch (Exception e) {
            return price;
        }
    }

    public static ApiRequest2<SeatGroups> bluepayList(Listener<SeatGroups> listener, ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Goods/bluepay_list";
        Map<String, String> params = ApiHelper.buildParams("currency", "THB");
        return new BluepayListRequest(url, params, listener, errorHandler);
    }

    public static Request<String> charge(int i, int first_goods_id, Listener<String> listener,
                                         ErrorHandler errorHandler) {
        String url = ServerConfig.getAppBaseUrl() + "Pay/charge";
        Map<String, String> params = ApiHelper.buildParams("charge_source", String.valueOf(i),
                "fk_first_goods_id", String.valueOf(first_goods_id));
        return new ChargeRequest(url, params, listener, errorHandler);
    }

}
