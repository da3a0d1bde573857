/*
 * Parses the club detail reply into a GameRoom. The owner is the club profile built by
 * ClubApi.parseClub. Members are SeatEntry objects built from club_user_info, and background
 * pictures are IndexedLabel objects from background_info.
 */
package com.torlatro.poker.api;

import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiRequest2;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.GameRoom;
import com.torlatro.poker.model.IndexedLabel;
import com.torlatro.poker.model.SeatEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ClubDetailRequest extends ApiRequest2<GameRoom> {

    public ClubDetailRequest(String url, Map<String, String> params,
            Listener<GameRoom> listener, ErrorHandler errorListener) {
        super(url, params, listener, errorListener);
    }

 

    /**
     * Requires result and its club_info object. Missing member or background arrays leave those
     * GameRoom lists unset instead of empty.
     */
    @Override
    protected GameRoom parseBody(JSONObject json) {
        JSONObject result = json.optJSONObject("result");
        GameRoom gameRoom = new GameRoom();
        JSONObject clubInfo = result.optJSONObject("club_info");
        gameRoom.setOwner(ClubApi.parseClub(clubInfo));
        gameRoom.setTitle(clubInfo.optString("club_code"));
        // The creation timestamp is stored as received, without the ×1000 applied to member join
        // times below.
        gameRoom.setTimestamp(clubInfo.optLong("club_create_timestamp"));
        JSONArray array = result.optJSONArray("club_user_info");
        
        if(array != null) {
            List<SeatEntry> seats = new ArrayList<SeatEntry>();
            for (int i = 0; i < array.length(); i++) {
                SeatEntry seatEntry = new SeatEntry();
                JSONObject jsonObject = array.optJSONObject(i);
                seatEntry.setJoinTime(jsonObject.optLong("club_user_create_timestamp") * 1000l);
                ContactItem contactItem = new ContactItem();
                contactItem.setContactId(jsonObject.optInt("fk_user_id"));
                contactItem.setRemark(jsonObject.optString("user_avatar"));
                contactItem.setName(jsonObject.optString("user_nick"));
                // When a member's id matches newer_user_id, the bare id-only contact from
                // parseClub is replaced with this one, which also carries the avatar and nickname.
                // If no member matches, the bare contact stays.
                if(contactItem.getContactId() == clubInfo.optInt("newer_user_id")) {
                    gameRoom.getOwner().setClub(contactItem);
                }
                seatEntry.setOwner(contactItem);
                seats.add(seatEntry);
            }
            gameRoom.setMembers(seats);
        }
        JSONArray bg = result.optJSONArray("background_info");
        if(bg != null) {
            List<IndexedLabel> labels = new ArrayList<IndexedLabel>();
            for (int i = 0; i < bg.length(); i++) {
                JSONObject jsonObject = bg.optJSONObject(i);
                IndexedLabel indexedLabel = new IndexedLabel();
                // picture_id is the value deleteClubBackground expects.
                indexedLabel.setIndex(jsonObject.optInt("picture_id"));
                indexedLabel.setLabel(jsonObject.optString("picture_url"));
                labels.add(indexedLabel);
            }
            gameRoom.setMessages(labels);
        }
        return gameRoom;
    }

}
