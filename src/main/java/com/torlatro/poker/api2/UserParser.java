/*
 * Turns a user JSON object with user_id, user_nick and optional user_avatar into a new
 * ContactItem; TableDetailRequest uses it for featured users and the requester's row, and
 * TablePlayerParser for each seated player's user_info.
 */
package com.torlatro.poker.api2;

import com.torlatro.poker.model.ContactItem;

import org.json.JSONException;
import org.json.JSONObject;

class UserParser implements JsonMapper<ContactItem> {
	final TableDetailRequest owner;

	UserParser(TableDetailRequest owner) {
		this.owner = owner;
	}

	public ContactItem parseUser(JSONObject json) throws JSONException {
		// Each call returns a fresh object, so callers can set further fields on it without
		// affecting other results.
		ContactItem c = new ContactItem();
		c.setContactId(json.getInt("user_id"));
		c.setName(json.getString("user_nick"));
		c.setRemark(json.optString("user_avatar"));
		return c;
	}

	@Override
	public ContactItem parse(JSONObject json) throws JSONException {
		return parseUser(json);
	}
}
