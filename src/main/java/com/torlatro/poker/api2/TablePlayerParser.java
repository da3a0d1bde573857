/*
 * Parses one table_user_list entry into a ContactItem by handing the nested user_info object to
 * the supplied user parser, then setting the two per-table chip values from the entry itself.
 */
package com.torlatro.poker.api2;

import com.torlatro.poker.model.ContactItem;

import org.json.JSONException;
import org.json.JSONObject;

class TablePlayerParser implements JsonMapper<ContactItem> {
	final TableDetailRequest owner;
	final JsonMapper<ContactItem> userParser;

	TablePlayerParser(TableDetailRequest owner, JsonMapper<ContactItem> userParser) {
		this.owner = owner;
		this.userParser = userParser;
	}

	public ContactItem parseTablePlayer(JSONObject json) throws JSONException {
		// user_info and both chip keys are required here, unlike the optInt reads used for the
		// requester's own row in TableDetailRequest.
		JSONObject userInfo = json.getJSONObject("user_info");
		ContactItem c = userParser.parse(userInfo);
		c.setVipLevel(json.getInt("table_personal_total_chips"));
		c.setGender(json.getInt("table_personal_change_chips"));
		return c;
	}

	@Override
	public ContactItem parse(JSONObject json) throws JSONException {
		return parseTablePlayer(json);
	}
}
