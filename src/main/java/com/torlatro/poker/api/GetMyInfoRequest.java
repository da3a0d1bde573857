/*
 * Parses the caller's own profile from result with the shared user parser. As a side effect it
 * stores that user in UserPrefs as the current user and records the friend-verification flag.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取自己的信息
 */
final class GetMyInfoRequest extends ApiRequest2<ContactItem> {

    GetMyInfoRequest(String url, Map<String, String> params, Response.Listener<ContactItem> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    /**
     * getJSONObject throws JSONException when result is missing, so nothing is written to
     * UserPrefs in that case.
     */
    protected ContactItem parse(JSONObject response) throws JSONException {
        JSONObject result = response.getJSONObject("result");
        if (result != null) {

            ContactItem item = UserRequests.userParser.parse(result);
            UserPrefs.setCurrentUser(item);

            // A missing user_friend_setting reads as 0 through optInt and turns verification on;
            // any non-zero value turns it off.
            UserPrefs.setFriendVerification(result.optInt("user_friend_setting") == 0);
            return item;
        }

        return null;
    }

    @Override
    protected ContactItem parseBody(JSONObject json) throws JSONException {
        return parse(json);
    }

}
