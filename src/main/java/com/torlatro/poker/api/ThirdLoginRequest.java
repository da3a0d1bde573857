/*
 * Parses the third-party login reply the same way LoginRequest does: the shared user parser builds
 * the ContactItem, and user_token is stored on it through setEmail.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.ContactItem;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录
 */
final class ThirdLoginRequest extends ApiRequest2<ContactItem> {

    ThirdLoginRequest(String url, Map<String, String> params, Response.Listener<ContactItem> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    protected ContactItem parse(JSONObject response) throws JSONException {
        JSONObject result = response.getJSONObject("result");
        ContactItem item = UserRequests.userParser.parse(result);
        // user_token is required: getString throws JSONException when it is missing, so the
        // request fails rather than returning a user without a token.
        item.setEmail(result.getString("user_token"));
        return item;
    }

    @Override
    protected ContactItem parseBody(JSONObject json) throws JSONException {
        return parse(json);
    }

}
