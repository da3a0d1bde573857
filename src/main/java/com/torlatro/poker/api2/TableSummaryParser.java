package com.torlatro.poker.api2;

import com.torlatro.poker.model.TableDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps one table_list entry. Any missing field except user_avatar throws JSONException and fails
 * the whole list.
 */
final class TableSummaryParser implements JsonMapper<TableDetail> {

	@Override
	public TableDetail parse(JSONObject json) throws JSONException {
		TableDetail detail = new TableDetail();
		detail.a(json.getInt("table_id"));
		// The server sends seconds and milliseconds are stored, e.g. 1400000000 becomes
		// 1400000000000.
		detail.a(json.getLong("table_create_timestamp")*1000);
		detail.b(json.getInt("table_source"));
		String avatar=json.optString("user_avatar");
		detail.a(avatar);
		detail.c(json.getInt("table_sb"));
		detail.d(json.getInt("table_bb"));
		detail.e(json.getInt("table_personal_change_chips"));
		detail.f(json.getInt("table_continue_hour"));
		detail.b(json.getString("table_name"));
		detail.c(json.getString("user_nick"));
		detail.g(json.getInt("user_id"));
		return detail;
	}

}
