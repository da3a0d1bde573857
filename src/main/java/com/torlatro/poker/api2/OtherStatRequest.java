/*
 * Volley request for another user's statistics, parsed into GameStats by the same shared
 * PersonalStatParser that the personal stat request uses, so both endpoints must return the same
 * result layout.
 */
package com.torlatro.poker.api2;

import com.android.volley.Response.Listener;
import com.torlatro.poker.model.GameStats;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class OtherStatRequest extends ApiRequest2<GameStats> {

	OtherStatRequest(String url, Map params,
			Listener<GameStats> listener, ErrorHandler errorHandler) {
		super(url, params, listener, errorHandler);
	}
	/**
	 * Delegates to the static parser in StatRequests, which holds no fields, so one instance
	 * serves every request.
	 */
	protected GameStats parseStat(JSONObject jsonObject) throws JSONException {
		return StatRequests.personalStatParser.parse(jsonObject);
	}
	@Override
	protected GameStats parseBody(JSONObject jsonResult) throws JSONException {
		return parseStat(jsonResult);
	}
}
