/*
 * Volley request for one table's detail, building a GameTable from result: table_basic_info fills
 * a TableSummary host, four featured user slots and the requester's own row, and table_user_list
 * fills the seat list. The UserParser and TablePlayerParser are created per parse, with the player
 * parser reusing the user parser for each entry's nested user_info.
 */
package com.torlatro.poker.api2;

import com.android.volley.Response.Listener;
import com.torlatro.poker.data.GameTable;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.TableSummary;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class TableDetailRequest extends ApiRequest2<GameTable> {

	/**
	 * The summary takes its id from this field, not from the response body.
	 */
	final int tableId;

	TableDetailRequest(String url, Map params, Listener<GameTable> listener,
			ErrorHandler errorHandler, int tableId) {
		super(url, params, listener, errorHandler);
		this.tableId = tableId;
	}

	protected GameTable parseTableDetail(JSONObject jsonObject)
			throws JSONException {
		JsonMapper<ContactItem> userParser = new UserParser(this);
		JsonMapper<ContactItem> playerParser = new TablePlayerParser(this,
				userParser);

		GameTable gameTable = new GameTable();

		// Rebinds jsonObject to result; the table_user_list lookup at the end depends on this.
		jsonObject = jsonObject.getJSONObject("result");

		JSONObject json = jsonObject.getJSONObject("table_basic_info");

		TableSummary table = new TableSummary();
		gameTable.setHost(table);
		table.setTableId(tableId);
		table.setPlayerCount(json.getInt("table_source"));
		table.setTableName(json.getString("table_name"));
		table.setSbChips(json.getInt("table_sb"));
		table.setBbChips(json.getInt("table_bb"));
		// Multiplied by 1000 in long arithmetic, so 1500000000 becomes 1500000000000 without int
		// overflow.
		table.setUpdateTime(json.getLong("table_create_timestamp") * 1000);
		// The hour count is read as an int and widened to float for the setter.
		table.setLastingTime((float) json.getInt("table_continue_hour"));
		table.setMaxChips(json.getInt("table_total_bring"));
		table.setMinBet(json.getInt("table_total_hand"));

		// Each of these four nested objects is required, and getJSONObject throws if any is
		// missing.
		gameTable.setSeatOne(userParser.parse(json.getJSONObject("build_user_info")));
		gameTable.setSeatTwo(userParser.parse(json.getJSONObject("mvp_user_info")));
		gameTable.setSeatThree(userParser.parse(json.getJSONObject("bigfish_user_info")));
		gameTable.setSeatFour(userParser.parse(json.getJSONObject("richman_user_info")));

		// json is rebound from table_basic_info to its person_user_info child, and the optInt
		// reads below give 0 for absent keys.
		json = json.optJSONObject("person_user_info");
		ContactItem user = userParser.parse(json);

		user.setVipLevel(json.optInt("table_personal_total_chips"));
		user.setGender(json.optInt("table_personal_change_chips"));
		user.setTier(json.optInt("total_hand"));
		user.setLevel(json.optInt("max_pot"));

		gameTable.setSeatFive(user);

		// table_user_list sits under result, not under table_basic_info, which is why jsonObject
		// was rebound earlier.
		gameTable.setSeats(ApiHelper.parseList(
				jsonObject.optJSONArray("table_user_list"), playerParser));

		return gameTable;
	}

	@Override
	protected GameTable parseBody(JSONObject jsonResult) throws JSONException {
		return parseTableDetail(jsonResult);
	}

}
