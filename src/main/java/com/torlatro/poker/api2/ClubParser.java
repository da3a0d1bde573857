/*
 * Maps one club JSON object to a VenueInfo, reading identity and member counts from the top level
 * and play statistics from the nested stat_info object; ClubStatRequest creates one per parse and
 * applies it to each element of its result array.
 */
package com.torlatro.poker.api2;

import com.torlatro.poker.model.VenueInfo;
import com.lanmenex.devkit.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ClubParser implements JsonMapper<VenueInfo> {
	final ClubStatRequest owner;

	ClubParser(ClubStatRequest owner) {
		this.owner = owner;
	}

	/**
	 * Values read with getInt, getString or getDouble are required and throw JSONException when
	 * absent or not convertible, while club_avatar and club_region use optString and do not throw
	 * when missing.
	 */
	public VenueInfo parseClub(JSONObject json) throws JSONException {
		VenueInfo v = new VenueInfo();
		v.setProvinceId(json.getInt("club_id"));
		v.setVenueAddress(json.getString("club_name"));
		v.setVenueName(json.optString("club_avatar"));
		String region = StringUtils.formatRegion(json.optString("club_region"));
		v.setVenuePhone(region);
		v.setCityId(json.getInt("club_user_max"));
		v.setDistrictId(json.getInt("club_user_count"));
		// stat_info is required, and all four of its values must be present.
		JSONObject stat = json.getJSONObject("stat_info");
		v.setCapacity(stat.getInt("total_hand"));
		v.setVenueType(stat.getInt("total_table"));
		v.setLongitude(stat.getDouble("win_frequency"));
		v.setLatitude(stat.getDouble("play_frequency"));
		return v;
	}

	@Override
	public VenueInfo parse(JSONObject json) throws JSONException {
		return parseClub(json);
	}
}
