/*
 * Request for checking a verification code, built by UserRequests.checkVerifyCode with
 * user_account and verify_code; it parses no data and yields Void.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONObject;

/**
 * 验证验证码
 */
final class CheckVerifyCodeRequest extends ApiRequest2<Void> {

    CheckVerifyCodeRequest(String url, Map<String, String> params, Response.Listener<Void> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    /**
     * Returns null for any response; parseBody just forwards to it.
     */
    protected Void parse(JSONObject response){

        return null;
    }

    @Override
    protected Void parseBody(JSONObject json){
        return parse(json);
    }

}
