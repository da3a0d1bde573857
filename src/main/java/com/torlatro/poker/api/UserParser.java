/*
 * Maps a user JSON object onto a ContactItem field by field. user_id and user_nick are required
 * and throw JSONException when absent; every other key is optional and has a fallback.
 */
package com.torlatro.poker.api;

import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.model.ContactItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息解析器
 */
final class UserParser implements JsonMapper {

    public ContactItem parseUser(JSONObject json) throws JSONException {
        ContactItem user = new ContactItem();
        user.setContactId(json.getInt("user_id"));
        user.setName(json.getString("user_nick"));
        user.setAvatar(json.optString("user_account"));
        // Defaults for missing keys: user_sex 1, new_club_max 1, club_user_max_limit 40,
        // user_nick_first "#". Other numbers default to 0 and strings to empty, so pinned becomes
        // true and muted false.
        user.setStatus(json.optInt("user_sex", 1));
        user.setPhone(json.optString("user_sign"));
        user.setRemark(json.optString("user_avatar"));
        user.setUnreadCount(json.optInt("user_diamond_num"));
        user.setRank(json.optInt("user_chips_num"));
        user.setScore(json.optInt("vip_level"));
        user.setPinned(json.optInt("user_friend_setting") == 0);
        // Multiplied by 1000 as a long, so 7 becomes 7000; a missing value stays 0.
        user.setTimestamp(json.optLong("vip_expire_timestamp") * 1000l);
        user.setMuted(json.optInt("is_friend") == 1);
        user.setAge(json.optInt("collection_num"));
        user.setFlags(json.optInt("new_club_max", 1));
        user.setLastReadId(json.optInt("club_user_max_limit", 40));
        user.setSection(json.optString("user_nick_first","#"));
        return user;
    }

    @Override
    public Object parse(JSONObject json) throws JSONException {
        return parseUser(json);
    }

}
