/*
 * Turns the Table/config reply into a FeeSchedule and stores it in UserPrefs as a side effect of
 * parsing. The fee array becomes FeeLevel ranges, each with a rate. The list array becomes
 * ScoreStats entries whose total is computed from the schedule. The finished schedule is saved
 * before it is returned.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.FeeSchedule;
import com.torlatro.poker.model.FeeLevel;
import com.torlatro.poker.model.ScoreStats;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class TableConfigRequest extends ApiRequest2<FeeSchedule> {

    TableConfigRequest(String url, Map<String, String> params, Listener<FeeSchedule> listener,
                       ErrorHandler errorHandler) {
        super(url, params, listener, errorHandler);

    }

    @Override
    protected FeeSchedule parseBody(JSONObject body) {
        return parseTableConfig(body);
    }

    protected FeeSchedule parseTableConfig(JSONObject body) {
        JSONObject json2 = body.optJSONObject("result");
        // A missing result yields null, and nothing is saved.
        if (json2 == null) {
            return null;
        } else {
            FeeSchedule schedule = new FeeSchedule();
            JSONArray list = json2.optJSONArray("list");
            JSONArray fee = json2.optJSONArray("fee");
            // The fee levels are set on the schedule before the list loop, which then calls
            // computeFee on that same schedule.
            if (fee != null) {
                ArrayList<FeeLevel> levels = new ArrayList<FeeLevel>();
                for (int i = 0; i < fee.length(); i++) {
                    JSONObject item = fee.optJSONObject(i);
                    FeeLevel level = new FeeLevel();
                    // optInt turns an absent or non-numeric bound into 0.
                    level.setRangeMax(item.optInt("max"));
                    level.setRangeMin(item.optInt("min"));
                    try {
                        // The rate arrives as a string; for example "0.05" parses to 0.05f. A
                        // missing or unparsable rate is logged, and the level is still added with
                        // FeeLevel's default rate.
                        level.setRate(Float.parseFloat(item.optString("fee")));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    levels.add(level);
                }
                schedule.setLevels(levels);
            }
            if (list != null) {
                ArrayList<ScoreStats> stats = new ArrayList<ScoreStats>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    ScoreStats stat = new ScoreStats();
                    // Keys map onto reused fields (table_sb to won, table_bb to lost, chips_in to
                    // drawn), and total is the fee the schedule computes for the chips_in amount.
                    stat.setWon(item.optInt("table_sb"));
                    stat.setLost(item.optInt("table_bb"));
                    stat.setDrawn(item.optInt("chips_in"));
                    stat.setTotal(schedule.computeFee(stat.getDrawn()));
                    stats.add(stat);
                }
                schedule.setExtras(stats);
            }
            UserPrefs.saveTableConfigSession(schedule);
            return schedule;
        }
    }

}
