package com.torlatro.poker.api2;

import com.torlatro.poker.model.VenueInfo;
import com.lanmenex.devkit.util.lang.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps one club. stat_info and every count are required, while the avatar and the region may be
 * absent.
 */
class ClubParser implements JsonMapper<VenueInfo> {
	final ClubStatRequest owner;

	ClubParser(ClubStatRequest owner) {
		this.owner = owner;
	}

	public VenueInfo parseClub(JSONObject json) throws JSONException {
		VenueInfo v = new VenueInfo();
		v.a(json.getInt("club_id"));
		v.a(json.getString("club_name"));
		v.b(json.optString("club_avatar"));
		// The region is passed through formatRegion before it is stored; a missing region passes
		// "" in.
		String region = StringUtils.formatRegion(json.optString("club_region"));
		v.c(region);
		v.b(json.getInt("club_user_max"));
		v.c(json.getInt("club_user_count"));
		JSONObject stat = json.getJSONObject("stat_info");
		v.e(stat.getInt("total_hand"));
		v.d(stat.getInt("total_table"));
		v.b(stat.getDouble("win_frequency"));
		v.a(stat.getDouble("play_frequency"));
		return v;
	}

	@Override
	public VenueInfo parse(JSONObject json) throws JSONException {
		return parseClub(json);
	}
}
