/*
 * Volley request for the club stat endpoint, whose body holds a top-level result array of clubs,
 * each converted to VenueInfo by a ClubParser bound to this request.
 */
package com.torlatro.poker.api2;

import com.android.volley.Response.Listener;
import com.torlatro.poker.model.VenueInfo;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ClubStatRequest extends ApiRequest2<ArrayList<VenueInfo>> {

	ClubStatRequest(String url, Map params,
			Listener<ArrayList<VenueInfo>> listener, ErrorHandler errorHandler) {
		super(url, params, listener, errorHandler);
	}

	protected ArrayList<VenueInfo> parseClubList(JSONObject jsonObject)
			throws JSONException {
		// A new parser is made on every parse with this request as owner, and result is read with
		// optJSONArray, so a missing or non-array result reaches ApiHelper.parseList as null.
		JsonMapper<VenueInfo> mapper = new ClubParser(this);
		return ApiHelper.parseList(jsonObject.optJSONArray("result"),
				mapper);
	}

	@Override
	protected ArrayList<VenueInfo> parseBody(JSONObject jsonResult) throws JSONException {
		return parseClubList(jsonResult);
	}
}
