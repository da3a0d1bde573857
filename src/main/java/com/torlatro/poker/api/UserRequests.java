/*
 * Static factory for the user and friend API calls. Each method fills a parameter map, appends an
 * endpoint path to ServerConfig.getAppBaseUrl(), and returns a new request object from this
 * package without queuing it. recordInvitation is the exception: it executes its request at once
 * through VolleyHelper. The typed results come from the request classes' parse methods, several of
 * which share userParser to turn user JSON into ContactItem.
 */
package com.torlatro.poker.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.torlatro.poker.MyApplication;
import com.torlatro.poker.api2.ApiHelper;
import com.torlatro.poker.api2.ApiRequest;
import com.torlatro.poker.api2.ErrorHandler;
import com.torlatro.poker.api2.JsonMapper;
import com.torlatro.poker.config.ServerConfig;
import com.torlatro.poker.data.ClubBundle;
import com.torlatro.poker.model.ContactItem;
import com.torlatro.poker.model.ImageInfo;
import com.torlatro.poker.model.TitledText;
import com.lanmenex.devkit.util.codec.PasswordEncoder;
import com.lanmenex.devkit.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserRequests {

    /**
     * Shared by the login, registration, profile, friend-list and search requests. It is
     * package-private and not final, so reassigning it changes how all of them read user objects.
     */
    static JsonMapper<ContactItem> userParser = new UserParser();

    /**
     * 发送验证码
     *
     * @param user_account
     * @param type
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> getVerifyCode(String user_account, int type,
                                              Response.Listener<Void> listener, ErrorHandler handler) {
        // type is sent as decimal text, so 2 becomes "2".
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_account", user_account);
        params.put("type", String.valueOf(type));

        // The endpoint path is concatenated directly, so any separator it needs must already end
        // the base URL; every method here follows the same pattern.
        String url = ServerConfig.getAppBaseUrl() + "Public/get_verify_code";
        // Returned without being queued; the caller must add it to a request queue.
        return new GetVerifyCodeRequest(url, params, listener, handler);
    }

    /**
     * 检查是否已注册
     *
     * @param user_account
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> checkRegAccount(String user_account,
                                                Response.Listener<Void> listener, ErrorHandler handler) {
        // Only user_account is sent; the answer comes only from the request's success or failure,
        // since CheckRegAccountRequest parses nothing.
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_account", user_account);

        String url = ServerConfig.getAppBaseUrl() + "User/check_reg_account";
        return new CheckRegAccountRequest(url, params, listener, handler);
    }

    /**
     * 登录
     *
     * @param user_account
     * @param user_password
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ContactItem> login(String user_account, String user_password,
                                             Response.Listener<ContactItem> listener, ErrorHandler handler) {
        String url = ServerConfig.getAppBaseUrl() + "User/login";
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_account", user_account);
        // The password is passed through PasswordEncoder before it enters the map, so the plain
        // text is never a parameter; getPassword does the same.
        params.put("user_password", PasswordEncoder.encode(user_password));

        // The resulting ContactItem carries the login token in its email field, set by
        // LoginRequest.
        return new LoginRequest(url, params, listener, handler);
    }

    /**
     * 重置密码
     *
     * @param user_account
     * @param user_password
     * @param verify_code
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> getPassword(String user_account, String user_password, String verify_code,
                                            Response.Listener<Void> listener, ErrorHandler handler) {
        // buildParams takes key and value in alternating order: user_account, the encoded
        // password, then verify_code.
        Map<String, String> params = ApiHelper.buildParams(
                "user_account", user_account,
                "user_password", PasswordEncoder.encode(user_password),
                "verify_code", verify_code);
        return new GetPasswordRequest(ServerConfig.getAppBaseUrl() + "User/get_password"
                , params, listener, handler);
    }

    /**
     * 保存用户信息
     *
     * @param path
     * @param params
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ContactItem> saveUserInfo(final String path, final Map<String, String> params,
                                                    Response.Listener<ContactItem> listener,
                                                    ErrorHandler handler) {
        // The same params map goes in twice: once as the request parameters and once as the copy
        // SaveUserInfoRequest reads in parse. path becomes its avatar and is applied only when
        // non-null. The map is passed by reference, so changes the caller makes afterward also
        // reach parse.
        return new SaveUserInfoRequest(ServerConfig.getAppBaseUrl() + "User/save_user_info"
                , params, listener, handler, path, params);
    }

    /**
     * 保存注册时的认证信息
     *
     * @param params
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ContactItem> saveRegInfo(final Map<String, String> params,
                                                   Response.Listener<ContactItem> listener,
                                                   ErrorHandler handler) {
        // Forwards the caller's map unchanged; the result carries user_token in the email field,
        // as with login.
        return new SaveRegInfoRequest(ServerConfig.getAppBaseUrl() + "User/save_reg_info"
                , params, listener, handler);
    }

    /**
     * 保存设置
     *
     * @param friend_setting 好友设置，true 提交 0，false 提交 1
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> saveSetting(final boolean friend_setting,
                                            Response.Listener<Void> listener,
                                            ErrorHandler handler) {

        Map<String, String> params = new HashMap<String, String>();
        // GetMyInfoRequest reads user_friend_setting 0 back as verification on, which matches this
        // mapping.
        params.put("friend_setting", friend_setting ? "0" : "1");

        return new SaveSettingRequest(ServerConfig.getAppBaseUrl() + "User/save_setting"
                , params, listener, handler);
    }

    /**
     * 记录用户邀请动作
     *
     * @param open_type
     * @param open_ids
     */
    public static void recordInvitation(final String open_type,
                                        final String open_ids) {
        // Both values are sent as given, through buildParams key and value pairs.
        Map<String, String> params = ApiHelper.buildParams(
                "open_type", open_type,
                "open_ids", open_ids);

        // Built with a null listener and handler, so this method has nothing to report and returns
        // void.
        RecordInvitationRequest request = new RecordInvitationRequest(ServerConfig.getAppBaseUrl()
                + "Friend/record_invitation", params, null, null);

        // Queued immediately through the application's VolleyHelper, unlike the other methods,
        // which hand the request back to the caller.
        VolleyHelper.getInstance(MyApplication.getInstance()).execute(request);
    }

    /**
     * 我的好友申请列表
     *
     * @param sortBy
     * @param pageSize
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ArrayList<ImageInfo>> getApplyList(int sortBy, int pageSize,
                                                             Response.Listener<ArrayList<ImageInfo>> listener,
                                                             ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // sortBy is sent under p and pageSize under p_num; for example (1, 20) gives p="1" and
        // p_num="20".
        params.put("p", String.valueOf(sortBy));
        params.put("p_num", String.valueOf(pageSize));
        // Entries arrive as ImageInfo objects using the field mapping in ApplyListRequest.
        return new ApplyListRequest(ServerConfig.getAppBaseUrl() + "Friend/apply_list",
                params, listener, handler);
    }

    /**
     * 我的好友列表
     *
     * @param sortBy
     * @param pageSize
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ArrayList<ContactItem>> getMyFriends(int sortBy, int pageSize,
                                                               Response.Listener<ArrayList<ContactItem>> listener,
                                                               ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // Same paging keys as getApplyList: sortBy under p, pageSize under p_num.
        params.put("p", String.valueOf(sortBy));
        params.put("p_num", String.valueOf(pageSize));
        // The result is an empty list, not null, when the friend list is missing or empty.
        return new MyFriendsRequest(ServerConfig.getAppBaseUrl() + "Friend/my_friends",
                params, listener, handler);
    }

    /**
     * 添加好友接口
     *
     * @param friend_user_id 好友id
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> addFriend(int friend_user_id,
                                          Response.Listener<Void> listener,
                                          ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // The id is sent as decimal text, for example 42 becomes "42".
        params.put("friend_user_id", String.valueOf(friend_user_id));

        return new AddFriendRequest(ServerConfig.getAppBaseUrl() + "Friend/add_friend",
                params, listener, handler);
    }

    /**
     * 获取我的信息
     *
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ContactItem> getMyInfo(Response.Listener<ContactItem> listener,
                                                 ErrorHandler handler) {
        // Passes null params, so this method adds no parameters. The request also stores the
        // parsed user and the friend-verification flag in UserPrefs.
        return new GetMyInfoRequest(ServerConfig.getAppBaseUrl() + "User/get_my_info",
                null, listener, handler);
    }

    /**
     * 退出登录
     *
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> logout(Response.Listener<Void> listener,
                                       ErrorHandler handler) {
        // Passes null params; only the Void result comes back.
        return new LogoutRequest(ServerConfig.getAppBaseUrl() + "User/logout",
                null, listener, handler);
    }

    /**
     * 获取对方个人信息和俱乐部列表
     *
     * @param user_id
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ClubBundle> getOtherUserInfo(int user_id,
                                                       Response.Listener<ClubBundle> listener,
                                                       ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // The target user's id is sent as decimal text.
        params.put("user_id", String.valueOf(user_id));

        // The resulting bundle holds the user as its club and that user's clubs, parsed by
        // ClubApi, as its members.
        return new GetOtherInfoRequest(ServerConfig.getAppBaseUrl() + "User/get_other_info",
                params, listener, handler);
    }

    /**
     * 添加好友申请
     *
     * @param friend_user_id
     * @param remark
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> addFriendApply(int friend_user_id, String remark,
                                               Response.Listener<Void> listener,
                                               ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("friend_user_id", String.valueOf(friend_user_id));

        // TextUtils.isEmpty is true for both null and "", so in either case the remark key is left
        // out rather than sent empty.
        if (!TextUtils.isEmpty(remark))
            params.put("remark", remark);

        return new AddFriendApplyRequest(ServerConfig.getAppBaseUrl() + "Friend/add_friend_apply",
                params, listener, handler);
    }

    /**
     * 搜索用户
     *
     * @param keywords
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ArrayList<ContactItem>> searchUser(String keywords,
                                                             Response.Listener<ArrayList<ContactItem>> listener,
                                                             ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // keywords is sent as given; a search with no matches yields an empty list.
        params.put("keywords", keywords);

        return new SearchUserRequest(ServerConfig.getAppBaseUrl() + "Friend/search_user",
                params, listener, handler);
    }

    /**
     * 处理好友申请
     *
     * @param apply_id
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> handleApply(int apply_id, Response.Listener<Void> listener, ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apply_id", String.valueOf(apply_id));
        // status is always 1; callers have no way to send a different value through this method.
        params.put("status", String.valueOf(1));

        return new HandleApplyRequest(ServerConfig.getAppBaseUrl() + "Friend/handle_apply",
                params, listener, handler);
    }

    /**
     * 删除好友
     *
     * @param friend_user_id
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> removeFriend(int friend_user_id, Response.Listener<Void> listener, ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // The id of the friend to remove, sent as decimal text.
        params.put("friend_user_id", String.valueOf(friend_user_id));

        return new RemoveFriendRequest(ServerConfig.getAppBaseUrl() + "Friend/remove_friend",
                params, listener, handler);
    }

    /**
     * 邮件邀请好友
     *
     * @param friend_email
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> inviteFriend(String friend_email, Response.Listener<Void> listener, ErrorHandler handler) {
        Map<String, String> params = new HashMap<String, String>();
        // The address is sent as given, with no checking here.
        params.put("friend_email", friend_email);

        return new InviteFriendRequest(ServerConfig.getAppBaseUrl() + "Friend/invite_friend",
                params, listener, handler);
    }

    /**
     * 检查验证码
     *
     * @param user_account
     * @param verify_code
     * @param listener
     * @param handler
     * @return
     */
    public static Request<Void> checkVerifyCode(String user_account, String verify_code,
                                                Response.Listener<Void> listener,
                                                ErrorHandler handler) {
        // buildParams takes key and value in alternating order: user_account, then verify_code.
        Map<String, String> params = ApiHelper.buildParams("user_account", user_account
                , "verify_code", verify_code);

        return new CheckVerifyCodeRequest(ServerConfig.getAppBaseUrl() + "Public/check_verify_code",
                params, listener, handler);
    }

    /**
     * 第三方登录注册
     *
     * @param params
     * @param listener
     * @param handler
     * @return
     */
    public static Request<ContactItem> thirdLogin(final Map<String, String> params,
                                                  Response.Listener<ContactItem> listener,
                                                  ErrorHandler handler) {
        // The caller's map is forwarded unchanged; the result carries user_token in the email
        // field, as with login.
        return new ThirdLoginRequest(ServerConfig.getAppBaseUrl() + "Public/third_login"
                , params, listener, handler);
    }

    /**
     * 上传图片接口
     *
     * @param path
     * @param listener
     * @param handler
     * @return
     */
    public static ApiRequest<TitledText> getUserPage(String path,
                                                     Response.Listener<TitledText> listener, ErrorHandler handler) {

        // Delegates to ApiHelper.uploadImage with the path and a fixed 1. It returns an ApiRequest
        // with a TitledText result rather than one of this package's ApiRequest2 classes.
        return ApiHelper.uploadImage(path, 1, listener, handler);
    }
}
