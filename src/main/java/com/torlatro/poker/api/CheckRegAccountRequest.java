/*
 * Request for the account-registered check built by UserRequests.checkRegAccount with
 * user_account; its result is Void and the reply body is not read.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONObject;

/**
 * 检查账号是否被注册
 */
final class CheckRegAccountRequest extends ApiRequest2<Void> {

     CheckRegAccountRequest(String url, Map<String, String> params, Response.Listener<Void> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    /**
     * Always returns null; parseBody forwards the JSON here and nothing in it is inspected.
     */
    protected Void parse(JSONObject response){

        return null;
    }

    @Override
    protected Void parseBody(JSONObject json){
        return parse(json);
    }

}
