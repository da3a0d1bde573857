/*
 * Parses the Goods/bluepay_list response into a SeatGroups, using its seat slots to hold payment
 * channels. Three single-object channels go through descParser into the head, tail and dealer
 * seats. Three array channels become the matching seat lists through ApiHelper.parseList, using
 * either the price parser or the app-goods parser.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.data.SeatGroups;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class BluepayListRequest extends ApiRequest2<SeatGroups> {

    BluepayListRequest(String url, Map<String, String> params, Listener<SeatGroups> listener,
                       ErrorHandler errorHandler) {
        super(url, params, listener, errorHandler);
    }

    @Override
    protected SeatGroups parseBody(JSONObject body) throws JSONException {
        return parseBluepayList(body);
    }

    protected SeatGroups parseBluepayList(JSONObject json) throws JSONException {
        // Absent "result" or "list" objects are not errors: the method then returns an empty
        // SeatGroups instead of throwing.
        SeatGroups goods = new SeatGroups();
        JSONObject json2 = json.optJSONObject("result");
        if (json2 != null) {
            JSONObject json3 = json2.optJSONObject("list");
            if (json3 != null) {
                // Each single channel is optional, and a missing key leaves that seat unset. A
                // present object that lacks a required field throws JSONException.
                JSONObject json4 = json3.optJSONObject("12call");
                if (json4 != null) {
                    goods.setHeadSeat(BluepayApi.descParser.parse(json4));
                }
                JSONObject json5 = json3.optJSONObject("Truemoney");
                if (json5 != null) {
                    goods.setTailSeat(BluepayApi.descParser.parse(json5));
                }
                JSONObject json6 = json3.optJSONObject("happy");
                if (json6 != null) {
                    goods.setDealerSeat(BluepayApi.descParser.parse(json6));
                }
                // Linepay and SMS entries carry prices, so they use priceParser; google entries
                // use appGoodsParser, which also keeps the app goods id. A missing array is passed
                // on as null.
                goods.setHeadSeats(ApiHelper.parseList(json3.optJSONArray("Linepay"), BluepayApi.priceParser));
                goods.setTailSeats(ApiHelper.parseList(json3.optJSONArray("SMS"), BluepayApi.priceParser));
                goods.setDealerSeats(ApiHelper.parseList(json3.optJSONArray("google"), BluepayApi.appGoodsParser));
            }
        }
        return goods;
    }
}
