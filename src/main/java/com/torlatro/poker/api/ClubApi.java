/*
 * Builds and sends the club-related HTTP calls. Each method fills a parameter map, adds an
 * endpoint path to ServerConfig.getAppBaseUrl(), and wraps both in one of this package's request
 * classes; that class's parse method turns the JSON reply into a model for the caller's listener.
 * Most methods hand the request straight to VolleyHelper. The two background methods and
 * getClubByCode return their request instead. parseClub and parseClubs are shared JSON-to-model
 * helpers that the detail, my-clubs and search requests also call. Several calls read the cached
 * region list from UserPrefs and send its updatedAt value as the timestamp parameter.
 */
package com.torlatro.poker.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ApiRequest;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.data.IntRange;
import com.torlatro.poker.data.RecordLists;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.GameRoom;
import com.torlatro.poker.model.IndexedLabel;
import com.torlatro.poker.model.PlayerEntry;
import com.torlatro.poker.model.PlayerProfile;
import com.torlatro.poker.model.TitledText;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClubApi {

    /**
     * Builds the request but does not execute it, so the caller must queue the returned request.
     * The id is sent as picture_id, the value UploadClubBackgroundRequest puts into
     * IndexedLabel.index.
     */
    public static Request<Void> deleteClubBackground(int id,
            Listener<Void> listener, ErrorHandler errorListener) {
        return new DeleteClubBackgroundRequest(ServerConfig.getAppBaseUrl()
                + "Public/delete_club_background",
                ApiHelper.buildParams("picture_id", String.valueOf(id)),
                listener, errorListener);
    }

    /**
     * Builds a multipart upload and returns it without executing it. Files and parts must be added
     * before the caller queues the request, because this method attaches them.
     */
    public static ApiRequest<IndexedLabel> uploadClubBackground(int clubId,
            String filePath, Listener<IndexedLabel> listener,
            ErrorHandler errorListener) {
        ApiRequest<IndexedLabel> request = new UploadClubBackgroundRequest(
                ServerConfig.getAppBaseUrl() + "Public/upload_club_background",
                listener, errorListener);
        // The local file path is attached under the part name "file"; this method does not check
        // that the file exists.
        request.addFile("file", filePath);
        request.addMultipartParam("club_id", "application/text",
                String.valueOf(clubId));
        // The type part is always 1 for this call.
        request.addMultipartParam("type", "application/text",
                String.valueOf(1));
        return request;
    }

	/**
	 * Delegates entirely to ApiHelper.uploadImage, passing the id string and the fixed value 2. No
	 * club endpoint URL is built here.
	 */
	public static ApiRequest<TitledText> getClubByCode(String clubId,
			Listener<TitledText> listener, ErrorHandler errorListener) {
		return ApiHelper.uploadImage(clubId, 2, listener,
				errorListener);
	}


    /**
     * Maps one club JSON object onto a PlayerProfile by reusing its fields: avatar into realName,
     * avatar path into phone, name into remark, region into displayName, max and current member
     * counts into score and level, remark into signature, and club id into status. The argument
     * must be non-null. Missing keys become "" or 0 through org.json's opt getters.
     */
    public static PlayerProfile parseClub(JSONObject jsonObject) {
        PlayerProfile contactItem = new PlayerProfile();
        contactItem.setRealName(jsonObject.optString("club_avatar"));
        contactItem.setPhone(jsonObject.optString("club_avatar_file_path"));
        contactItem.setRemark(jsonObject.optString("club_name"));
        contactItem.setDisplayName(jsonObject.optString("club_region"));
        contactItem.setScore(jsonObject.optInt("club_user_max"));
        contactItem.setLevel(jsonObject.optInt("club_user_count"));
        contactItem.setSignature(jsonObject.optString("club_remark"));
        contactItem.setStatus(jsonObject.optInt("club_id"));
        // Only the id of the newer_user_id user is known here. ClubDetailRequest later swaps in a
        // fuller contact when that user appears in the member list.
        ContactItem item = new ContactItem();
        item.setContactId(jsonObject.optInt("newer_user_id"));
        contactItem.setClub(item);
        // Only the exact value 1 marks the club as joined. Any other value, or a missing key,
        // leaves setVip uncalled.
        if (jsonObject.optInt("is_joined") == 1) {
            contactItem.setVip(true);
        }
        return contactItem;
    }

    /**
     * A null array gives an empty list, never null. MyClubsRequest relies on this, while
     * SearchClubRequest checks for an empty array itself and returns null instead.
     */
    public static List<PlayerProfile> parseClubs(JSONArray array) {
        List<PlayerProfile> contacts = new ArrayList<PlayerProfile>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                contacts.add(parseClub(array.optJSONObject(i)));
            }
        }

        return contacts;
    }

    /**
     * Sends status as "type" together with the application id, for example status 1 and id 42 give
     * type=1 and club_apply_id=42. The reply body is ignored.
     */
    public static void dealClubApply(Context context, int status,
            int clubApplyId, Listener<Void> listener, ErrorHandler errorListener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(status));
        params.put("club_apply_id", String.valueOf(clubApplyId));
        // The timestamp is sent only when a region list has been cached. If getRegionList has
        // never stored one, the parameter is left out rather than sent as 0.
        RecordLists recordLists = UserPrefs.getRegionDownloadSession();
        if (recordLists != null) {
            params.put("timestamp", String.valueOf(recordLists.getUpdatedAt()));
        }
        String url = ServerConfig.getAppBaseUrl() + "Club/deal_club_apply";
        Request<Void> request = new DealClubApplyRequest(url, params, listener,
                errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    /**
     * The reply is parsed by ClubDetailRequest into a GameRoom that holds the club, its members
     * and its background pictures.
     */
    public static void getClubDetail(Context context, int clubId,
            Listener<GameRoom> listener, ErrorHandler errorListener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("club_id", String.valueOf(clubId));

        String url = ServerConfig.getAppBaseUrl() + "Club/club_detail";
        Request<GameRoom> request = new ClubDetailRequest(url, params, listener,
                errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    /**
     * clubUserIds goes through unchanged as a single club_user_id value, so any list format must
     * already be applied by the caller.
     */
    public static void removeClubUser(Context context, int clubId,
            String clubUserIds, Listener<Void> listener,
            ErrorHandler errorListener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("club_id", String.valueOf(clubId));
        params.put("club_user_id", clubUserIds);
        String url = ServerConfig.getAppBaseUrl() + "Club/remove_club_user";
        Request<Void> request = new RemoveClubUserRequest(url, params,
                listener, errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    /**
     * Name and remark are always put, even when null. The avatar is sent only for a non-empty
     * logoUrl, so passing null or "" leaves club_avatar out of the request entirely.
     */
    public static void editClub(Context context, int clubId, String name,
            String logoUrl, String desc, Listener<Void> listener,
            ErrorHandler errorListener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("club_name", name);
        if (!TextUtils.isEmpty(logoUrl)) {
            params.put("club_avatar", logoUrl);
        }
        params.put("club_remark", desc);
        params.put("club_id", String.valueOf(clubId));
        String url = ServerConfig.getAppBaseUrl() + "Club/edit_club";
        Request<Void> request = new EditClubRequest(url, params, listener,
                errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    public static void getMyClubs(Context context,
            Listener<List<PlayerProfile>> listener, ErrorHandler errorListener) {
        Map<String, String> params = new HashMap<String, String>();

        String url = ServerConfig.getAppBaseUrl() + "Club/my_club";
        Request<List<PlayerProfile>> request = new MyClubsRequest(url, params,
                listener, errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }
    /**
     * Builds a paged search. For example, key "ace", regionId 0 and p 2 give key=ace, p=2 and
     * p_num set to the stored page size, with no region_id.
     */
    public static void searchClubs(Context context,String key,  int regionId, int p,
            Listener<List<PlayerProfile>> listener, ErrorHandler errorListener) {
        Map<String, String> params = new HashMap<String, String>();
        if(!TextUtils.isEmpty(key)) {
            params.put("key", key);
        }
        if(regionId > 0) {
            params.put("region_id", String.valueOf(regionId));
        }
        params.put("p", String.valueOf(p));
        // The page size comes from UserPrefs instead of a parameter, so every paged search shares
        // the same size.
        params.put("p_num", String.valueOf(UserPrefs.getListPageNum()));
        String url = ServerConfig.getAppBaseUrl() + "Club/search_club";
        Request<List<PlayerProfile>> request = new SearchClubRequest(url, params,
                listener, errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }
    /**
     * Unlike editClub, a null logo or description is replaced with "" so both keys are always
     * present. Name and regionCode are put exactly as given.
     */
    public static void createClub(Context context, String name, String logoUrl,
            String desc, String regionCode, Listener<Void> listener,
            ErrorHandler errorListener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("club_name", name);
        params.put("club_avatar", logoUrl == null ? "" : logoUrl);
        params.put("club_remark", desc == null ? "" : desc);
        params.put("club_region", regionCode);
        String url = ServerConfig.getAppBaseUrl() + "Club/new_club";
        Request<Void> request = new CreateClubRequest(url, params, listener,
                errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    /**
     * Sends the club id plus the cached region timestamp when one exists. The reply carries no
     * parsed data.
     */
    public static void quitClub(Context context, int clubId,
            Listener<Void> listener, ErrorHandler errorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("club_id", String.valueOf(clubId));
        RecordLists recordLists = UserPrefs.getRegionDownloadSession();
        if (recordLists != null) {
            params.put("timestamp", String.valueOf(recordLists.getUpdatedAt()));
        }

        String url = ServerConfig.getAppBaseUrl() + "Club/quit_club";
        Request<Void> request = new QuitClubRequest(url, params, listener,
                errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    /**
     * desc is sent as the application remark, even if null, along with the cached region timestamp
     * when present.
     */
    public static void joinClub(Context context, int clubId, String desc,
            Listener<Void> listener, ErrorHandler errorListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("club_id", String.valueOf(clubId));
        params.put("club_apply_remark", desc);
        RecordLists recordLists = UserPrefs.getRegionDownloadSession();
        if (recordLists != null) {
            params.put("timestamp", String.valueOf(recordLists.getUpdatedAt()));
        }

        String url = ServerConfig.getAppBaseUrl() + "Club/join_club";
        Request<Void> request = new JoinClubRequest(url, params, listener,
                errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    /**
     * The parameter map is empty. PreNewClubRequest reads the creation limit and the created count
     * from the reply.
     */
    public static void getPreNewClubInfo(Context context,
            Listener<IntRange> listener, ErrorHandler errorListener) {
        Map<String, String> params = new HashMap<String, String>();

        String url = ServerConfig.getAppBaseUrl() + "Club/pre_new_club";
        Request<IntRange> request = new PreNewClubRequest(url, params,
                listener, errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    /**
     * Parsed by ClubApplyListRequest, whose listener gets null when the reply has no result array.
     */
    public static void getClubApplyList(Context context, int clubId,
            Listener<List<PlayerEntry>> listener, ErrorHandler errorListener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("club_id", String.valueOf(clubId));
        String url = ServerConfig.getAppBaseUrl() + "Club/club_apply_list";
        Request<List<PlayerEntry>> request = new ClubApplyListRequest(url,
                params, listener, errorListener);

        VolleyHelper.getInstance(context).execute(request);

    }

    public static void getRegionList(Context context,
            Listener<RecordLists> listener, ErrorHandler errorListener) {

        Map<String, String> params = new HashMap<String, String>();
        // The same cached list serves two purposes: its timestamp tells the server which version
        // is held, and the object itself is handed to the request as a fallback.
        RecordLists oldRegionList =UserPrefs.getRegionDownloadSession();
        if(oldRegionList != null) {
            params.put("timestamp", String.valueOf(oldRegionList.getUpdatedAt()));
        }
        String url = ServerConfig.getAppBaseUrl() + "Club/region_list";
        // The old list is passed so RegionListRequest can return it unchanged when the reply is
        // missing or not newer.
        Request<RecordLists> request = new RegionListRequest(url,
                params, listener, errorListener, oldRegionList);

        VolleyHelper.getInstance(context).execute(request);

    }
}
