/*
 * Volley request for the career stat endpoint that turns the response's result object into a list
 * of TableDetail entries, each built by the shared table summary parser and stamped with the same
 * total string as its note.
 */
package com.torlatro.poker.api2;

import com.android.volley.Response.Listener;
import com.torlatro.poker.model.TableDetail;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class CareerStatRequest extends ApiRequest2<ArrayList<TableDetail>> {

	CareerStatRequest(String url, Map params,
			Listener<ArrayList<TableDetail>> listener, ErrorHandler errorHandler) {
		super(url, params, listener, errorHandler);
	}

	protected ArrayList<TableDetail> parseCareerList(JSONObject jsonObject)
			throws JSONException {
		// getJSONObject throws JSONException when result is missing, so a body without it fails
		// the parse.
		JSONObject result = jsonObject.getJSONObject("result");
		// total falls back to "0" when absent and is copied onto every entry, so a caller reads
		// the count from any element, which an empty page cannot give.
		String total=result.optString("total","0");
		ArrayList<TableDetail> list = ApiHelper.parseList(result
				.optJSONArray("table_list"),StatRequests.tableSummaryParser);
		for (TableDetail detail : list) {
			detail.setNote(total);
		}
		return list;
	}

	@Override
	protected ArrayList<TableDetail> parseBody(JSONObject jsonResult) throws JSONException {
		return parseCareerList(jsonResult);
	}

}
