/*
 * Request that sends friend_email, built by UserRequests.inviteFriend; the reply body is not
 * parsed and the result type is Void.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONObject;

/**
 * 邀请好友接口
 */
final class InviteFriendRequest extends ApiRequest2<Void> {

    InviteFriendRequest(String url, Map<String, String> params, Response.Listener<Void> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    /**
     * Always returns null; parseBody simply forwards here.
     */
    protected Void parse(JSONObject response){

        return null;
    }

    @Override
    protected Void parseBody(JSONObject json){
        return parse(json);
    }

}
