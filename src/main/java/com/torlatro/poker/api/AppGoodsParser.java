/*
 * Turns one entry of the "google" list into a ContactInfo by reusing its fields: mobile gets the
 * goods name, email the app goods id, name the formatted price, and remark the fixed "THB".
 */
package com.torlatro.poker.api;

import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.model.ContactInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class AppGoodsParser implements JsonMapper<ContactInfo> {

    @Override
    public ContactInfo parse(JSONObject item) throws JSONException {
        return parseAppGoods(item);
    }

    public ContactInfo parseAppGoods(JSONObject json) throws JSONException {
        ContactInfo goods = new ContactInfo();
        goods.setMobile(json.getString("first_goods_name"));
        String appGoodsId = json.getString("app_goods_id");
        goods.setEmail(appGoodsId);
        // Each of the three getString calls throws JSONException when its key is absent, so a
        // partial item aborts this parse.
        String price = json.getString("first_goods_price");
        goods.setName(BluepayApi.formatPrice(price));
        goods.setRemark("THB");
        return goods;
    }

}
