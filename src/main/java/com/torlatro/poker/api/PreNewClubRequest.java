/*
 * Parses the pre-create reply into an IntRange whose high is the creation limit and whose low is
 * the number of clubs already created.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.data.IntRange;

import java.util.Map;

import org.json.JSONObject;

final class PreNewClubRequest extends ApiRequest2<IntRange> {

    public PreNewClubRequest(String url, Map<String, String> params,
            Listener<IntRange> listener, ErrorHandler errorListener) {
        super(url, params, listener, errorListener);
    }

  

    /**
     * Requires the result object. For example, new_club_limit 3 and newed_club 1 give high 3 and
     * low 1, so one more club is allowed.
     */
    @Override
    protected IntRange parseBody(JSONObject json) {
        JSONObject  object = json.optJSONObject("result");
        IntRange intRange = new IntRange();
        intRange.setHigh(object.optInt("new_club_limit"));
        intRange.setLow(object.optInt("newed_club"));
        return intRange;
    }

}
