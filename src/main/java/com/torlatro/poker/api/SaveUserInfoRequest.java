/*
 * Saves profile edits. It does not read the reply; parse edits the user returned by
 * UserPrefs.getCurrentUser using the submitted parameters and writes that user back to UserPrefs.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.ContactItem;

import java.util.Map;

import org.json.JSONObject;

/**
 * 保存用户信息
 */
final class SaveUserInfoRequest extends ApiRequest2<ContactItem> {

    /**
     * The path given to saveUserInfo. It is written to the user's remark, the same field
     * UserParser fills from user_avatar, and only when non-null.
     */
    final String avatar;
    /**
     * The same map that saveUserInfo sends as the request parameters, stored by reference so parse
     * can copy user_nick, user_sex and user_sign from it.
     */
    final Map<String, String> params;

    SaveUserInfoRequest(String url, Map<String, String> params, Response.Listener<ContactItem> listener, ErrorHandler handler, String avatar, Map<String, String> savedParams) {
        super(url, params, listener, handler);
        this.avatar = avatar;
        this.params = savedParams;
    }

    protected ContactItem parse(JSONObject response) {
        ContactItem user = UserPrefs.getCurrentUser();

        if (avatar != null)
            user.setRemark(avatar);

        user.setName(params.get("user_nick"));
        // Integer.valueOf throws NumberFormatException when user_sex is absent or not numeric; for
        // example "2" becomes 2.
        user.setStatus(Integer.valueOf(params.get("user_sex")));
        user.setPhone(params.get("user_sign"));

        UserPrefs.setCurrentUser(user);
        return user;
    }

    @Override
    protected ContactItem parseBody(JSONObject json){
        return parse(json);
    }

}
