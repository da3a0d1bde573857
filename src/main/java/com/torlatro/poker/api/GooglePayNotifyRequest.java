/*
 * Request for the Pay/google_notify call. Whatever the body holds, parsing yields null, so the
 * listener learns only that the call succeeded.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONObject;

final class GooglePayNotifyRequest extends ApiRequest2<Void> {

    GooglePayNotifyRequest(String url, Map<String, String> params, Listener<Void> listener, ErrorHandler errorHandler) {
        super(url, params, listener, errorHandler);
    }

    @Override
    protected Void parseBody(JSONObject body) {
        return parseEmptyResult(body);
    }

    protected Void parseEmptyResult(JSONObject json) {
        return null;
    }

}
