/*
 * Parses the Goods/first_list reply into a list of app goods id strings, one per element of
 * result.list, using the shared appGoodsIdParser from PayGoodsApi.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FirstGoodsListRequest extends ApiRequest2<ArrayList<String>> {

    FirstGoodsListRequest(String url, Map<String, String> params,
                          Listener<ArrayList<String>> listener, ErrorHandler errorHandler) {
        super(url, params, listener, errorHandler);
    }

    @Override
    protected ArrayList<String> parseBody(JSONObject body) throws JSONException {
        return parseGoodsList(body);
    }

    protected ArrayList<String> parseGoodsList(JSONObject json) throws JSONException {
        // The "result" object is required and throws if absent, but "list" is optional:
        // optJSONArray hands null on to parseList when it is missing or not an array.
        JSONArray list = json.getJSONObject("result").optJSONArray("list");
        return ApiHelper.parseList(list, PayGoodsApi.appGoodsIdParser);
    }

}
