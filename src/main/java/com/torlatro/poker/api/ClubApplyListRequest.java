/*
 * Turns the club application list reply into PlayerEntry objects. Each object reuses fields: seat
 * holds the application id, time holds milliseconds, title holds the applicant's remark, count
 * holds the status, and owner holds the nickname and avatar.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.PlayerEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ClubApplyListRequest extends ApiRequest2<List<PlayerEntry>> {

    public ClubApplyListRequest(String url, Map<String, String> params,
            Listener<List<PlayerEntry>> listener, ErrorHandler errorListener) {
        super(url, params, listener, errorListener);
    }

  

    /**
     * Returns null when the result key is missing or not an array. An empty array gives an empty
     * list. Each entry must be a JSON object.
     */
    @Override
    protected List<PlayerEntry> parseBody(JSONObject json) {
        JSONArray  array = json.optJSONArray("result");
        if(array != null) {
            List<PlayerEntry> arrayList = new ArrayList<PlayerEntry>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                PlayerEntry playerEntry = new PlayerEntry();
                playerEntry.setSeat(jsonObject.optInt("club_apply_id"));
                // The server timestamp is in seconds and is scaled to milliseconds, for example 90
                // becomes 90000.
                playerEntry.setTime(jsonObject.optLong("club_apply_timestamp") * 1000l);
            
                ContactItem owner = new ContactItem();
                owner.setName(jsonObject.optString("user_nick"));
                // The avatar is stored in the contact's remark field.
                owner.setRemark(jsonObject.optString("user_avatar"));
                playerEntry.setOwner(owner);
                playerEntry.setTitle(jsonObject.optString("club_apply_remark"));
                playerEntry.setCount(jsonObject.optInt("club_apply_status"));
                arrayList.add(playerEntry);
            }
            return arrayList;
        }
        return null;
    }

}
