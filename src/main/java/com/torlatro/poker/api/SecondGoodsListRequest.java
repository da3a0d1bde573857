/*
 * Parses the Goods/second_list reply into the caller's FriendLists. Entries of result.chips go
 * into friends and entries of result.cards into requests, each mapped by SecondGoodsParser.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.data.FriendLists;
import com.torlatro.poker.model.UserProfile;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SecondGoodsListRequest extends ApiRequest2<FriendLists> {

    /**
     * Caller-owned object that is filled in place and returned as the parse result.
     */
    final FriendLists goods;

    SecondGoodsListRequest(String url, Map<String, String> params, Listener<FriendLists> listener,
                           ErrorHandler errorHandler, FriendLists goods) {
        super(url, params, listener, errorHandler);
        this.goods = goods;
    }

    @Override
    protected FriendLists parseBody(JSONObject body) throws JSONException {
        return parseSecondGoodsResult(body);
    }

    protected FriendLists parseSecondGoodsResult(JSONObject json) throws JSONException {
        JsonMapper<UserProfile> parser = new SecondGoodsParser(this);
        // "result" is required and throws if absent. "chips" and "cards" are optional arrays, and
        // a missing one is passed to parseList as null.
        JSONObject json2 = json.getJSONObject("result");
        goods.setFriends(ApiHelper.parseList(json2.optJSONArray("chips"), parser));
        goods.setRequests(ApiHelper.parseList(json2.optJSONArray("cards"), parser));
        return goods;
    }


}
