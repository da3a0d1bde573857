/*
 * Volley request for one page of a club's tables, reading result.table_list through the shared
 * table summary parser and copying result.total onto each entry's note, the same shape
 * CareerStatRequest parses.
 */
package com.torlatro.poker.api2;

import com.android.volley.Response.Listener;
import com.torlatro.poker.model.TableDetail;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class ClubTableListRequest extends ApiRequest2<ArrayList<TableDetail>> {

	ClubTableListRequest(String url, Map params,
			Listener<ArrayList<TableDetail>> listener, ErrorHandler errorHandler) {
		super(url, params, listener, errorHandler);
	}

	protected ArrayList<TableDetail> parseClubTableList(JSONObject jsonObject)
			throws JSONException {
		
		// result must be an object or parsing throws, while table_list is optional and is passed
		// on as null when absent.
		JSONObject result = jsonObject.getJSONObject("result");
		// total defaults to "0" and is written into every entry, so callers recover the overall
		// count from any element, which an empty page cannot provide.
		String total=result.optString("total","0");
		ArrayList<TableDetail> list= ApiHelper.parseList(result.optJSONArray("table_list"),
				StatRequests.tableSummaryParser);
		for(TableDetail detail : list){
			detail.setNote(total);
		}
		return list;
	}

	@Override
	protected ArrayList<TableDetail> parseBody(JSONObject jsonResult) throws JSONException {
		return parseClubTableList(jsonResult);
	}
}
