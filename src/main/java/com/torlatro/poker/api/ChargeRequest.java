/*
 * Parses the Pay/charge reply down to the charge id string under "result".
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ChargeRequest extends ApiRequest2<String> {

    ChargeRequest(String url, Map<String, String> params, Listener<String> listener,
                  ErrorHandler errorHandler) {
        super(url, params, listener, errorHandler);
    }

    @Override
    protected String parseBody(JSONObject body) throws JSONException {
        return parseChargeId(body);
    }

    protected String parseChargeId(JSONObject json) throws JSONException {
        // Unlike the list parsers, both lookups are strict: a missing "result" object or
        // "charge_id" key throws JSONException rather than yielding null.
        return json.getJSONObject("result").getString("charge_id");
    }

}
