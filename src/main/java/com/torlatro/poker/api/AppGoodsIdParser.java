/*
 * Maps one JSON item to its "app_goods_id" string; parse only delegates, and a missing key makes
 * getString throw JSONException.
 */
package com.torlatro.poker.api;

import com.torlatro.poker.api2.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

final class AppGoodsIdParser implements JsonMapper<String> {

    @Override
    public String parse(JSONObject item) throws JSONException {
        return parseAppGoodsId(item);
    }

    public String parseAppGoodsId(JSONObject json) throws JSONException {
        return json.getString("app_goods_id");
    }

}
