/*
 * Builds a ClubBundle for another user's page. The object under result is parsed by the shared
 * user parser and stored as the bundle's club. Each entry of result.club_list becomes a
 * PlayerProfile through ClubApi.parseClub, and the list is stored as the members.
 */
package com.torlatro.poker.api;

import com.android.volley.Response;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.data.ClubBundle;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.PlayerProfile;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取他人的信息
 */
final class GetOtherInfoRequest extends ApiRequest2<ClubBundle> {

    GetOtherInfoRequest(String url, Map<String, String> params, Response.Listener<ClubBundle> listener, ErrorHandler handler) {
        super(url, params, listener, handler);
    }

    protected ClubBundle parse(JSONObject response) throws JSONException {
        JSONObject result = response.getJSONObject("result");
        ContactItem item = UserRequests.userParser.parse(result);

        ClubBundle bundle = new ClubBundle();
        bundle.setClub(item);

        // When club_list is absent or empty, setMembers is never called, so the bundle keeps
        // whatever members value a new ClubBundle starts with.
        JSONArray array = result.optJSONArray("club_list");
        if(array != null && array.length()>0){
            int len = array.length();
            ArrayList<PlayerProfile> members = new ArrayList<PlayerProfile>(len);
            for (int i = 0; i < len; i++){
                // getJSONObject throws if an entry is not an object, which aborts the whole parse
                // rather than skipping that entry.
                JSONObject object = array.getJSONObject(i);
                PlayerProfile player =  ClubApi.parseClub(object);
                members.add(player);
            }
            bundle.setMembers(members);
        }

        return bundle;
    }

    @Override
    protected ClubBundle parseBody(JSONObject json) throws JSONException {
        return parse(json);
    }

}
