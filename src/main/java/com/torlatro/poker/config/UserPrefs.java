/*
 * Stores per-device and per-user state in the app preference store: user id, token, drafts,
 * notification and sound flags, club limits, and cached server objects. Many keys pass through
 * prefixKey, which embeds the current user id, so setUserId must run before per-user values are
 * saved or read, or they land under another user's keys. Some keys pass through langKey instead,
 * keeping one copy per client language. Club mute and friend-apply state live in ClubApplyCache
 * and FriendApplyCache, and changes to them post a CountHolder event on EventBus so subscribers
 * can react.
 */
package com.torlatro.poker.config;

import android.text.TextUtils;

import com.torlatro.poker.MyApplication;
import com.torlatro.poker.R;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.data.FeeSchedule;
import com.torlatro.poker.data.ModelListHolder;
import com.torlatro.poker.data.RecordLists;
import com.torlatro.poker.data.cache.ClubApplyCache;
import com.torlatro.poker.data.cache.FriendApplyCache;
import com.torlatro.poker.event.CountHolder;
import com.torlatro.poker.model.ApiEndpoint;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.FeeLevel;
import com.lanmenex.devkit.util.prefs.PrefsManager;
import com.lanmenex.devkit.util.prefs.PrefsStore;
import com.lanmenex.devkit.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserPrefs {

    /**
     * In-memory copy of the stored user, filled lazily by getCurrentUser and kept in step by
     * setCurrentUser and clearCurrentUser.
     */
    private static ContactItem currentUser;

    public static String getTwitterAccessTokenSecret() {
        return getPrefs().getString("TwitterAccessTokenSecret", null);
    }

    /**
     * The first call creates a random UUID and persists it; later calls return the same value
     * until the stored entries are cleared.
     */
    public static String getOrCreateDeviceId() {
        PrefsStore prefs = getPrefs();
        String deviceId = prefs.getString("DefaultDeviceID", null);

        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            prefs.putString("DefaultDeviceID", deviceId);
        }

        return deviceId;
    }

    public static void clearPrefs() {
        // Only stored entries are removed; the in-memory currentUser keeps its value until
        // clearCurrentUser runs.
        getPrefs().clear();
    }

    private static PrefsStore getPrefs() {
        PrefsStore prefs = PrefsManager.get(MyApplication.getInstance());
        // Encryption on the store is switched off on every access before the store is returned.
        prefs.setEncrypt(false);
        return prefs;
    }

    private static String getImgHost() {
        return getPrefs().getString("img_host");
    }

    public static int getUserId() {
        return getPrefs().getInt("user_id", 0);
    }

    public static void setUserId(int user_id) {
        getPrefs().putInt("user_id", user_id);
    }


    public static void saveDraft(int user_id, String content) {
        // The key combines the current user id and the given id; with current user 7 and user_id
        // 42 it is "_7_draft42".
        getPrefs().putString(prefixKey("draft") + user_id, content);
    }


    public static void setMuteNotify(int userId, boolean isMute) {
        getPrefs().putBoolean(prefixKey("mute_notify") + userId, isMute);
    }

    public static void setLastModifyBannerTime(long lastModifyTime) {
        getPrefs().putLong("last_modify_banner_time", lastModifyTime);
    }

    public static void saveNewClubApply(ClubApplyCache caches) {
        getPrefs().putObject(prefixKey("new_club_apply"), caches);
    }


    public static void saveNewFriendApply(FriendApplyCache caches) {
        getPrefs().putObject(prefixKey("new_friend_apply"), caches);
    }


    public static void saveRegionDownloadSession(RecordLists regionDownloadSession) {
        getPrefs().putObject(langKey("region_download_session"), regionDownloadSession);
    }

    public static void saveTableConfigSession(FeeSchedule tableConfigSession) {
        // A null schedule is ignored, leaving any previously saved one in place.
        if (tableConfigSession != null) {
            getPrefs().putObject("table_config_session", tableConfigSession);
        }
    }

    public static void setCurrentUser(ContactItem user) {
        currentUser = user;
        // Updates the in-memory copy and preferences together, so getCurrentUser does not need to
        // reload.
        getPrefs().putObject("user", user);
    }

    public static void setUserToken(String token) {
        getPrefs().putString("user_token", token);
    }


    public static void saveCachedActives(List<ApiEndpoint> actives) {
        PrefsStore prefsStore = getPrefs();
        ModelListHolder holder = new ModelListHolder();
        holder.setItems(actives);
        prefsStore.putObject("cached_actives", holder);
    }

    public static void setSoundsEnabled(boolean enabled) {
        getPrefs().putBoolean(prefixKey("Sounds"), enabled);
    }

    public static String getUserToken() {
        // Returns "51poker" when no token has been saved.
        return getPrefs().getString("user_token", "51poker");
    }

    public static void setMaxClub(int count) {
        getPrefs().putInt(prefixKey("max_club"), count);
    }

    public static void setClubMute(int clubId, boolean isMute) {
        // Writes only to the club cache, not to preferences here, then posts CountHolder(1) for
        // subscribers.
        ClubApplyCache.getInstance().setMuted(clubId, isMute);
        de.greenrobot.event.EventBus.getDefault().post(new CountHolder(1));
    }

    public static void setCurrentTableId(long table_id) {
        getPrefs().putLong("current_table_id", table_id);
    }

    public static void setLastTypeEmail(String email) {
        getPrefs().putString("last_type_email", email);
        de.greenrobot.event.EventBus.getDefault().post(new com.torlatro.poker.event.count.CountFlag());
    }

    public static void setVibrateEnabled(boolean enabled) {
        getPrefs().putBoolean(prefixKey("Vibrate"), enabled);
    }


    public static ContactItem getCurrentUser() {
        if (currentUser == null) {
            currentUser = getPrefs().getObject("user", ContactItem.class);
        }

        return currentUser;
    }


    public static void setCurrentClub(int club) {
        // Negative values are clamped to 0 before saving.
        if (club < 0) {
            club = 0;
        }

        getPrefs().putInt(prefixKey("current_club"), club);
    }

    public static void setLastLoadConfigTime(String lastLoadConfigTime) {
        getPrefs().putString("last_load_config_time", lastLoadConfigTime);
    }

    public static void setFriendVerification(boolean isVerify) {
        getPrefs().putBoolean(prefixKey("FriendVerification"), isVerify);
    }


    public static void clearCurrentUser() {
        currentUser = null;
        getPrefs().remove("user");
    }

    public static void setImgHost(String host) {
        getPrefs().putString("img_host", host);
    }

    public static boolean isMuteNotify(int userId) {
        // Defaults to true, so a user counts as muted until set otherwise.
        return getPrefs().getBoolean(prefixKey("mute_notify") + userId, true);
    }

    public static String getDraft(int userId) {
        return getPrefs().getString(prefixKey("draft") + userId);
    }

    public static String getImageUrl(String url) {
        String host = getImgHost();

        // No image host cached yet: trigger a config reload in the background
        if (StringUtils.isEmpty(host)) {
            // The reload runs separately; this call returns the path with an empty prefix rather
            // than waiting for the host.
            ApiHelper.fetchConfig(MyApplication.getInstance(), true, null, null);
            host = "";
        }
        return host + url;
    }

    public static boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public static void setFriendApplyStatus(int mFriendApplyStatus) {
        FriendApplyCache.getInstance().add(mFriendApplyStatus);
        de.greenrobot.event.EventBus.getDefault().post(new CountHolder(2));
    }

    public static void setTwitterAccessToken(String token) {
        getPrefs().putString("TwitterAccessToken", token);
    }

    public static boolean hasClubSlot() {
        // With the defaults (current 0, max 1) this is true; once the current club is 1, it
        // becomes false.
        return getCurrentClub() < getMaxClub();
    }

    public static int getMaxClub() {
        return getPrefs().getInt(prefixKey("max_club"), 1);
    }

    public static void setTwitterAccessTokenSecret(String secret) {
        getPrefs().putString("TwitterAccessTokenSecret", secret);
    }

    public static boolean isClubMuted(int clubId) {
        return ClubApplyCache.getInstance().isMuted(clubId);
    }

    public static int getCurrentClub() {
        return getPrefs().getInt(prefixKey("current_club"), 0);
    }

    private static String prefixKey(String key) {
        // For user 7 and "Sounds" the key is "_7_Sounds"; before a user id is saved, keys use
        // "_0_".
        return "_" + getUserId() + "_" + key;
    }

    public static String getLastTypeEmail() {
        return getPrefs().getString("last_type_email", "");
    }

    private static String langKey(String key) {
        // For "region_download_session" and a client_lang of "en", the key is
        // "_region_download_session_en".
        return "_" + key + "_" + MyApplication.getInstance().getString(R.string.client_lang);
    }

    public static RecordLists getRegionDownloadSession() {
        return getPrefs().getObject(langKey("region_download_session"), RecordLists.class);
    }

    public static boolean isSoundsEnabled() {
        return getPrefs().getBoolean(prefixKey("Sounds"), true);
    }

    public static boolean isVibrateEnabled() {
        return getPrefs().getBoolean(prefixKey("Vibrate"), true);
    }

    public static boolean isFriendVerification() {
        return getPrefs().getBoolean(prefixKey("FriendVerification"), true);
    }

    public static List<FeeLevel> getFeeLevels() {
        FeeSchedule tableConfigSession = getTableConfigSession();
        if (tableConfigSession == null) {
            // Returns a new empty list when no schedule has been saved.
            return new ArrayList<FeeLevel>();
        }
        return tableConfigSession.getLevels();
    }

    public static FeeSchedule getTableConfigSession() {
        return getPrefs().getObject("table_config_session", FeeSchedule.class);
    }

    public static int getDiamondFee() {
        return getPrefs().getInt("diamond_fee", 200);
    }


    public static List<ApiEndpoint> getCachedActives() {
        ModelListHolder modelListHolder = getPrefs().getObject("cached_actives", ModelListHolder.class);
        // Returns null, not an empty list, when nothing is cached.
        return modelListHolder == null ? null : modelListHolder.getItems();
    }

    public static long getLastModifyBannerTime() {
        return getPrefs().getLong("last_modify_banner_time", 0L);
    }

    public static int getListPageNum() {
        return getPrefs().getInt("list_page_num", 10);
    }

    public static long getCurrentTableId() {
        return getPrefs().getLong("current_table_id", 0L);
    }

    public static String getLastLoadConfigTime() {
        return getPrefs().getString("last_load_config_time", "");
    }

    public static void clearFriendApplies() {
        // Clearing also posts CountHolder(2), the same event used when a friend apply is added.
        FriendApplyCache.getInstance().clear();
        de.greenrobot.event.EventBus.getDefault().post(new CountHolder(2));
    }

    public static int getFriendApplyCount() {
        return FriendApplyCache.getInstance().getCount();
    }


    public static ClubApplyCache getNewClubApply() {
        return getPrefs().getObject(prefixKey("new_club_apply"), ClubApplyCache.class);
    }

    public static FriendApplyCache getNewFriendApply() {
        return getPrefs().getObject(prefixKey("new_friend_apply"), FriendApplyCache.class);
    }


    public static String getTwitterAccessToken() {
        return getPrefs().getString("TwitterAccessToken", null);
    }

}
