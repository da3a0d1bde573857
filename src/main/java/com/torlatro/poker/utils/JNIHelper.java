/*
 * Declares static native methods through which Java pushes socket events, message packets, avatar
 * and friend results, and audio playback start and end into the cocos2dcpp library. The static
 * block loads that library when the class initializes, before any native call here can run.
 */
package com.torlatro.poker.utils;

public class JNIHelper {

    /**
     * socket已连接
     */
    public static native void onSocketConnect();

    /**
     * 处理消息包
     */
    public static native void processMessagePacket(byte[] data);

    /**
     * 断开连接
     */
    public static native void onSocketDisconnect();

    /**
     * 异步请求头像返回结果。
     *
     * @param userId
     * @param avatarPic
     */
    public static native void onHeadImage(int userId, String avatarPic);

    public static native void isFriendCallBack(int playId, boolean isFriend);

    /**
     * 播放音频接口
     *
     * @param fileId
     */
    public static native void audioPlayStart(long fileId, String path);

    /**
     * 播放音频异步结束接口
     *
     * @param fileId
     */
    public static native void audioPlayEnd(long fileId);

    static {
        System.loadLibrary("cocos2dcpp");
    }

}
