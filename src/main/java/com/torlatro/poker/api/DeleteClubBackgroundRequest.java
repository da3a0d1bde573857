/*
 * Request type built and returned by ClubApi.deleteClubBackground, which the caller must queue
 * itself.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;

import java.util.Map;

import org.json.JSONObject;

final class DeleteClubBackgroundRequest extends ApiRequest2<Void> {

    public DeleteClubBackgroundRequest(String url, Map<String, String> params,
            Listener<Void> listener, ErrorHandler errorListener) {
        super(url, params, listener, errorListener);
    }


    /**
     * Always returns null; the reply content is not inspected here.
     */
    @Override
    protected Void parseBody(JSONObject json) {
        
        return null;
    }

}
