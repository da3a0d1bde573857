/*
 * Converts one table_list element into a TableDetail, reading table and user fields with get
 * methods that throw JSONException when missing, with user_avatar the only optional key. One
 * shared instance from StatRequests serves the career and club table list requests.
 */
package com.torlatro.poker.api2;

import com.torlatro.poker.model.TableDetail;

import org.json.JSONException;
import org.json.JSONObject;

final class TableSummaryParser implements JsonMapper<TableDetail> {

	@Override
	public TableDetail parse(JSONObject json) throws JSONException {
		TableDetail detail = new TableDetail();
		detail.setId(json.getInt("table_id"));
		// The timestamp is multiplied by 1000 in long arithmetic before storing.
		detail.setCreateTime(json.getLong("table_create_timestamp")*1000);
		detail.setFromType(json.getInt("table_source"));
		String avatar=json.optString("user_avatar");
		detail.setTitle(avatar);
		detail.setMaxPlayers(json.getInt("table_sb"));
		detail.setMinPlayers(json.getInt("table_bb"));
		detail.setSmallBlind(json.getInt("table_personal_change_chips"));
		detail.setBigBlind(json.getInt("table_continue_hour"));
		detail.setTempAddress(json.getString("table_name"));
		detail.setClubAddress(json.getString("user_nick"));
		detail.setLevel(json.getInt("user_id"));
		return detail;
	}

}
