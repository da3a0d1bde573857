/*
 * Converts a stat response into GameStats: the required basic_stat_info block fills the summary
 * values, and the optional detail_stat_info block, when present, fills best hand, fold and raise
 * frequencies and card lists. Used through the single shared instance in StatRequests by both the
 * personal and the other-user requests.
 */
package com.torlatro.poker.api2;

import com.torlatro.poker.model.GameStats;
import com.lanmenex.devkit.core.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PersonalStatParser implements JsonMapper<GameStats> {
	@Override
	public GameStats parse(JSONObject json) throws JSONException {
		// The parameter is rebound to the inner result object, so every lookup below is relative
		// to result rather than the response root.
		json=json.getJSONObject("result");
		GameStats info = new GameStats();
		JSONObject basicInfo = json.getJSONObject("basic_stat_info");
		info.setRank(basicInfo.getInt("total_table"));
		info.setBet(basicInfo.getDouble("play_frequency"));
		info.setBet(basicInfo.getDouble("play_frequency"));
		info.setRound(basicInfo.getInt("total_hand"));
		info.setPot(basicInfo.getDouble("freq_win"));
		// optJSONObject returns null when detail_stat_info is absent, leaving the detail fields of
		// info at their defaults instead of failing.
		JSONObject detailInfo = json.optJSONObject("detail_stat_info");
		if(detailInfo!=null){
			// Comma-separated strings are split into arrays, and missing keys reach split as
			// optString's default rather than throwing.
			info.setCards(StringUtils.split(detailInfo.optString("best_hand"),","));
			info.setLabel(detailInfo.optString("best_hand_type"));
			// Unlike the string fields, the frequency values and gain_most are required once the
			// detail block exists, so a partial block throws JSONException.
			info.setChips(detailInfo.getDouble("freq_fold_pre_flop"));
			info.setWinnings(detailInfo.getDouble("freq_fold_flop"));
			info.setEquity(detailInfo.getDouble("freq_fold_turn"));
			info.setOdds(detailInfo.getDouble("freq_fold_river"));
			info.setRisk(detailInfo.getDouble("raise_frequency"));
			info.setHandType(detailInfo.getInt("gain_most"));
			info.setHoleCards(StringUtils.split(detailInfo.optString("highest_stake"),","));
			info.setBoardCards(StringUtils.split(detailInfo.optString("common_blind"),","));
		}
		return info;
	}
	
}
