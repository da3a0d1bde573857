/*
 * Request type for the create-club call; the reply body carries no data for the listener.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONObject;

final class CreateClubRequest extends ApiRequest2<Void> {

    public CreateClubRequest(String url, Map<String, String> params,
            Listener<Void> listener, ErrorHandler errorListener) {
        super(url, params, listener, errorListener);
    }



    /**
     * Always returns null, so success reaches the listener with no payload.
     */
    @Override
    protected Void parseBody(JSONObject json) {
       
        return null;
    }

}
