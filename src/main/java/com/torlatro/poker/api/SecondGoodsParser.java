/*
 * Adapts PayGoodsApi.parseSecondGoods to the JsonMapper interface for SecondGoodsListRequest; the
 * owner reference is stored, but parse does not read it.
 */
package com.torlatro.poker.api;

import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

class SecondGoodsParser implements JsonMapper<UserProfile> {

    final SecondGoodsListRequest owner;

    SecondGoodsParser(SecondGoodsListRequest sender) {
        this.owner = sender;
    }

    @Override
    public UserProfile parse(JSONObject item) throws JSONException {
        return PayGoodsApi.parseSecondGoods(item);
    }

}
