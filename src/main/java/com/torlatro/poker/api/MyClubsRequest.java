/*
 * Request type for the user's own clubs, parsed with the shared ClubApi club parser.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.PlayerProfile;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class MyClubsRequest extends ApiRequest2<List<PlayerProfile>> {

    public MyClubsRequest(String url, Map<String, String> params,
            Listener<List<PlayerProfile>> listener, ErrorHandler errorListener) {
        super(url, params, listener, errorListener);
    }

  

    /**
     * A missing result array gives an empty list, because parseClubs never returns null;
     * SearchClubRequest gives null in that case instead.
     */
    @Override
    protected List<PlayerProfile> parseBody(JSONObject json) {
        
        return ClubApi.parseClubs(json.optJSONArray("result"));
    }

}
