/*
 * Exposes the host app's game services as one flat set of static calls. These cover login
 * identity, language, the socket connection, voice recording and playback, table and club state,
 * friends, avatars, fees and chip purchase. Each method forwards its arguments unchanged to the
 * GameUtils method of the same name and returns that result as is. It adds no checks, state or
 * threading of its own, so call order and null handling are whatever GameUtils does.
 */
package com.torlatro.poker.utils;

public class GameLocalHelper {

    /**
     * 获取登陆用户id
     */
    public static int getLoginUserId() {
        return GameUtils.getLoginUserId();
    }

    /**
     * 获取登陆用户名称
     */
    public static String getLoginNickName() {
        return GameUtils.getLoginNickName();
    }

    /**
     * 开启socket连接
     */
    public static void socketConnect() {
        GameUtils.socketConnect();
    }

    /**
     * socket断开
     */
    public static void socketDisconnect() {
        GameUtils.socketDisconnect();
    }

    /**
     * 发送请求到socket
     */
    public static void socketSendMsg(byte[] message) {
        // The array is passed on without copying or checks here, so a null or empty message
        // reaches GameUtils as given.
        GameUtils.socketSendMsg(message);
    }

    /**
     * 获取当前语言
     */
    public static int getLangType() {
        return GameUtils.getLangType();
    }

    /**
     * 开启录音
     */
    public static void recordStart() {
        GameUtils.recordStart();
    }

    /**
     * 录音结束
     */
    public static void recordStop(int me) {
        // The int is passed through untouched; its meaning is decided by GameUtils.
        GameUtils.recordStop(me);
    }

    /**
     * 取消录音
     */
    public static void recordCancel() {
        GameUtils.recordCancel();
    }

    /**
     * 是否存在历史语音
     *
     * @param fileId
     */
    public static boolean hasHistoryAudio(int fileId) {
        return GameUtils.hasHistoryAudio(fileId);
    }


    /**
     * 播放录音
     *
     * @param fileId
     */
    public static void audioReplay(int fileId) {
        GameUtils.audioReplay(fileId);
    }

    /**
     * 设置是否开启语音
     *
     * @param status
     */
    public static void openVoice(boolean status) {
        GameUtils.openVoice(status);
    }

    /**
     * cocos资源加载完成
     */
    public static void cocosResourceLoadSuccess() {
        GameUtils.cocosResourceLoadSuccess();
    }

    /**
     * 退出赛事
     */
    public static void quitTable() {
        GameUtils.quitTable();
    }

    /**
     * 得到手续费设置
     */
    public static Object getFeeLevel() {
        // Returns a plain Object, so callers must cast it to the type GameUtils supplies.
        return GameUtils.getFeeLevel();
    }

    /**
     * 游戏结束
     *
     * @param status
     */
    public static void gameEnd(int status) {
        GameUtils.gameEnd(status);
    }

    /**
     * 加载头像
     *
     * @param userId
     * @param avatarPic
     */
    public static void getHeadImg(int userId, String avatarPic) {
        // Returns nothing, so no avatar result comes back through this call; JNIHelper.onHeadImage
        // takes the same userId and avatarPic pair.
        GameUtils.getHeadImg(userId, avatarPic);
    }

    /**
     * 加好友
     *
     * @param userId
     */
    public static void addFriend(int userId) {
        GameUtils.addFriend(userId);
    }


    /**
     * 是否为好友
     *
     * @param userId
     */
    public static void isFriend(int userId) {
        // Returns void, so the friend status cannot be read from this call; JNIHelper declares
        // isFriendCallBack taking a player id and a boolean.
        GameUtils.isFriend(userId);
    }

    /**
     * 买筹码
     */
    public static void buyChips() {
        GameUtils.buyChips();
    }

    /**
     * 获取是否开启语音
     */
    public static boolean isVoiceOn() {
        return GameUtils.isVoiceOn();
    }

    /**
     * 获取游戏房间id
     */
    public static long getTableId() {
        return GameUtils.getTableId();
    }

    /**
     * 判断是否是俱乐部赛事
     */
    public static boolean isClubTable() {
        return GameUtils.isClubTable();
    }

}
