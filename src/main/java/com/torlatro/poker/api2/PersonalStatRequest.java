/*
 * Volley request for the current user's detailed statistics; parsing is handed entirely to the
 * shared PersonalStatParser in StatRequests, which unwraps result itself, so this class forwards
 * the raw body.
 */
package com.torlatro.poker.api2;

import com.android.volley.Response.Listener;
import com.torlatro.poker.model.GameStats;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalStatRequest extends ApiRequest2<GameStats> {

	PersonalStatRequest(String url, Map params,
			Listener<GameStats> listener, ErrorHandler errorHandler) {
		super(url, params, listener, errorHandler);
	}

	protected GameStats parseStat(JSONObject jsonObject) throws JSONException {
		return StatRequests.personalStatParser.parse(jsonObject);
	}

	@Override
	protected GameStats parseBody(JSONObject jsonResult)
			throws JSONException {
		return parseStat(jsonResult);
	}

}
