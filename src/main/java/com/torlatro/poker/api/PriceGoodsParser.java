/*
 * Maps a priced Bluepay entry (Linepay or SMS) to a ContactInfo: kind holds the goods id, mobile
 * the name, name the display price, and qq the raw price string.
 */
package com.torlatro.poker.api;

import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.model.ContactInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class PriceGoodsParser implements JsonMapper<ContactInfo> {

    @Override
    public ContactInfo parse(JSONObject item) throws JSONException {
        return parsePrice(item);
    }

    public ContactInfo parsePrice(JSONObject json) throws JSONException {
        ContactInfo goods = new ContactInfo();
        goods.setKind(json.getInt("first_goods_id"));
        goods.setMobile(json.getString("first_goods_name"));
        goods.setRemark("THB");
        String price = json.getString("first_goods_price");
        goods.setName(BluepayApi.formatPrice(price));
        // Both forms of the price are kept: with "2599", name gets the money_flag prefix plus 25,
        // while qq keeps "2599".
        goods.setQq(price);
        return goods;
    }

}
