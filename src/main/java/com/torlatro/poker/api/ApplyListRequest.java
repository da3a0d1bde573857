/*
 * Turns the reply listing friend applications into ImageInfo objects, one for each entry under
 * result.list, with each entry's fields copied into ImageInfo setters. parseBody forwards to
 * parse, and a missing or empty list yields an empty ArrayList rather than null.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.ImageInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的申请列表
 */
final class ApplyListRequest extends ApiRequest2<ArrayList<ImageInfo>> {

     ApplyListRequest(String url, Map<String, String> params, Response.Listener<ArrayList<ImageInfo>> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    /**
     * result must be present as an object, or getJSONObject throws JSONException; list itself is
     * optional through optJSONArray.
     */
    protected ArrayList<ImageInfo> parse(JSONObject response) throws JSONException {
        JSONObject result = response.getJSONObject("result");
        JSONArray array = result.optJSONArray("list");

        ArrayList<ImageInfo> items;
        if (array == null || array.length() == 0) {
            items = new ArrayList<ImageInfo>();
        } else {
            items = new ArrayList<ImageInfo>(array.length());

            int len = array.length();

            for (int i = 0; i < len; i++) {

                // user_id, user_nick, apply_id and apply_status are required, and getInt/getString
                // throw when one is absent; user_avatar and apply_remark fall back to empty
                // strings. Mapping: user_id to type, user_nick to url, user_avatar to thumbUrl,
                // apply_id to width, apply_status to height, apply_remark to md5.
                JSONObject object = array.getJSONObject(i);
                ImageInfo info = new ImageInfo();
                info.setType(object.getInt("user_id"));
                info.setUrl(object.getString("user_nick"));
                info.setThumbUrl(object.optString("user_avatar"));
                info.setWidth(object.getInt("apply_id"));
                info.setHeight(object.getInt("apply_status"));
                info.setMd5(object.optString("apply_remark"));
                items.add(info);
            }

        }
        return items;
    }

    @Override
    protected ArrayList<ImageInfo> parseBody(JSONObject json) throws JSONException {
        return parse(json);
    }

}
