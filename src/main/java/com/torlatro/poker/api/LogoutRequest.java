/*
 * Request for logging out, built by UserRequests.logout with no parameters; its result type is
 * Void.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONObject;

/**
 * 退出登录
 */
final class LogoutRequest extends ApiRequest2<Void> {

    LogoutRequest(String url, Map<String, String> params, Response.Listener<Void> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    /**
     * Returns null; nothing in the reply is read.
     */
    protected Void parse(JSONObject response){

        return null;
    }

    @Override
    protected Void parseBody(JSONObject json){
        return parse(json);
    }

}
