/*
 * Request type for club search results, reusing ClubApi's club parser for each entry.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.PlayerProfile;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class SearchClubRequest extends ApiRequest2<List<PlayerProfile>> {

    public SearchClubRequest(String url, Map<String, String> params,
            Listener<List<PlayerProfile>> listener, ErrorHandler errorListener) {
        super(url, params, listener, errorListener);
    }

  

    /**
     * Returns null for a missing or empty array, so an empty page and a page with no results look
     * the same to the listener. MyClubsRequest returns an empty list in that case.
     */
    @Override
    protected List<PlayerProfile> parseBody(JSONObject json) {
        JSONArray array = json.optJSONArray("result");
        return array != null && array.length() > 0 ? ClubApi.parseClubs(array) : null;
        
    }

}
