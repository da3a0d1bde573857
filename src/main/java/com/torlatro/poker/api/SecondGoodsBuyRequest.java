/*
 * Parses the Goods/second_goods_buy reply for the bought UserProfile, returning a scaled expiry
 * value or null.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.UserProfile;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SecondGoodsBuyRequest extends ApiRequest2<Long> {

    final UserProfile goods;

    SecondGoodsBuyRequest(String url, Map<String, String> params, Listener<Long> listener,
                          ErrorHandler errorHandler, UserProfile goods) {
        super(url, params, listener, errorHandler);
        this.goods = goods;
    }

    @Override
    protected Long parseBody(JSONObject body) throws JSONException {
        return parseBuyResult(body);
    }

    protected Long parseBuyResult(JSONObject json) throws JSONException {
        // A goods type (stored in score) of 0 returns null without reading the body. Any other
        // type requires result.cardInfo.vip_expire_timestamp and throws if it is missing.
        if (goods.getScore() == 0) {
            return null;
        }
        long timestamp = json.getJSONObject("result").getJSONObject("cardInfo")
                .getLong("vip_expire_timestamp");
        // Multiplied by 1000 in long arithmetic, so 5 becomes 5000 and large values do not
        // overflow an int.
        return timestamp * 1000;
    }

}
