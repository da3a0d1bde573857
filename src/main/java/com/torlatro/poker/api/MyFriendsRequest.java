/*
 * Turns the friend-list reply into ContactItem objects, one for each entry of result.list, each
 * parsed by the shared user parser held in UserRequests. A missing or empty list gives an empty
 * ArrayList, never null.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.ContactItem;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的好友
 */
final class MyFriendsRequest extends ApiRequest2<ArrayList<ContactItem>> {

     MyFriendsRequest(String url, Map<String, String> params, Response.Listener<ArrayList<ContactItem>> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    /**
     * result must exist as an object; otherwise getJSONObject throws JSONException.
     */
    protected ArrayList<ContactItem> parse(JSONObject response) throws JSONException {
        JSONObject result = response.getJSONObject("result");
        JSONArray array = result.optJSONArray("list");

        ArrayList<ContactItem> items;
        if (array == null || array.length() == 0) {
            items = new ArrayList<ContactItem>();
        } else {
            int len = array.length();
            items = new ArrayList<ContactItem>(len);

            for (int i = 0; i < len; i++) {
                // An entry that is not an object, or that lacks user_id or user_nick, throws and
                // fails the whole list rather than being skipped.
                JSONObject object = array.getJSONObject(i);

                ContactItem item =  UserRequests.userParser.parse(object);
                items.add(item);
            }

        }
        return items;
    }

    @Override
    protected ArrayList<ContactItem> parseBody(JSONObject json) throws JSONException {
        return parse(json);
    }

}
