/*
 * Maps a single-channel Bluepay entry to a ContactInfo: kind gets the numeric goods id, mobile the
 * currency, wechat the description, and remark the fixed "THB".
 */
package com.torlatro.poker.api;

import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.model.ContactInfo;

import org.json.JSONException;
import org.json.JSONObject;

final class DescGoodsParser implements JsonMapper<ContactInfo> {

    @Override
    public ContactInfo parse(JSONObject item) throws JSONException {
        return parseDesc(item);
    }

    public ContactInfo parseDesc(JSONObject item) throws JSONException {
        ContactInfo goods = new ContactInfo();
        // getInt also accepts a numeric string, but it throws JSONException if the id is missing
        // or non-numeric.
        goods.setKind(item.getInt("first_goods_id"));
        goods.setMobile(item.getString("first_goods_currency"));
        goods.setRemark("THB");
        String desc = item.getString("desc");
        goods.setWechat(desc);
        return goods;
    }

}
