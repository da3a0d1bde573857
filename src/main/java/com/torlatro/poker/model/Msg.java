/*
 * Serializable chat message record carrying sender and receiver ids, the chat it belongs to,
 * content with its type and status, time, resend count and display data such as chat name, avatar
 * and display name. Fields are set one by one through setters, and nothing here is validated or
 * derived. getDisplayName and getChatName turn null into "", while the other String getters return
 * whatever was stored, null included.
 */
package com.torlatro.poker.model;

import java.io.Serializable;

public class Msg implements Serializable {

    private int id;
    private int msgFrom;// 消息发送者ID
    private int msgTo;// 消息接收者ID
    private int chatId;
    private int msgSendOrReceive;
    private String msgContent;// 消息内容
    private int contentType;
    private int msgStatus;
    private String msgUrl;
    private String msgProperty;
    /**
     * Stored as a long; this class fixes no unit for it.
     */
    private long msgTime;
    private int audioUnRead;
    private String packetId;// 消息包id
    /**
     * Explicitly 0, the same value an int field gets by default, so getChatType returns 0 until
     * setChatType is called.
     */
    private int chatType = 0;
    private int tableId;

    private int clubId;

    private String chatAvatar;
    private String chatName;

    private int resendTimes;// 消息重发次数
    private String avatarUrl;

    private String displayName;
    /**
     * These three ints are set and read only through their accessors and are not printed by
     * toString.
     */
    private int sendStatus;
    private int unreadFlag;
    private int extraFlag;

    public int getUnreadFlag() {
        return unreadFlag;
    }

    public void setUnreadFlag(int unreadFlag) {
        this.unreadFlag = unreadFlag;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        // Null-safe: a missing display name comes back as "", so a list row can show it directly.
        return displayName == null ? "" : displayName;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getClubId() {
        return clubId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getTableId() {
        return tableId;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }

    public String getChatName() {
        // Same null-to-"" rule as getDisplayName; getChatAvatar has no such guard.
        return chatName == null ? "" : chatName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgProperty(String msgProperty) {
        this.msgProperty = msgProperty;
    }

    public int getChatType() {
        return chatType;
    }

    public void setMsgFrom(int msgFrom) {
        this.msgFrom = msgFrom;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setMsgTo(int msgTo) {
        this.msgTo = msgTo;
    }

    public void setChatAvatar(String chatAvatar) {
        this.chatAvatar = chatAvatar;
    }

    public int getId() {
        return id;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public int getMsgFrom() {
        return msgFrom;
    }

    public void setMsgSendOrReceive(int msgSendOrReceive) {
        this.msgSendOrReceive = msgSendOrReceive;
    }

    public int getMsgTo() {
        return msgTo;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getChatId() {
        return chatId;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgSendOrReceive() {
        return msgSendOrReceive;
    }

    public void setAudioUnRead(int audioUnRead) {
        this.audioUnRead = audioUnRead;
    }

    /**
     * Returned as stored, so this may be null, unlike getDisplayName and getChatName.
     */
    public String getMsgContent() {
        return msgContent;
    }

    public void setResendTimes(int resendTimes) {
        this.resendTimes = resendTimes;
    }

    public int getContentType() {
        return contentType;
    }

    public void setExtraFlag(
            int extraFlag) {
        this.extraFlag = extraFlag;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public String getMsgProperty() {
        return msgProperty;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public int getAudioUnRead() {
        return audioUnRead;
    }

    public String getPacketId() {
        return packetId;
    }

    public int getResendTimes() {
        return resendTimes;
    }

    public String getChatAvatar() {
        return chatAvatar;
    }

    public int getExtraFlag() {
        return extraFlag;
    }

    @Override
    public String toString() {
        // Lists most fields for logging but leaves out avatarUrl, displayName, sendStatus,
        // unreadFlag and extraFlag. Only msgUrl and msgProperty are wrapped in single quotes;
        // msgContent and the other strings print bare, so a null shows as the text null. Some
        // separators have a space after "=" and others do not.
        return "Msg{" +
                "id=" + id +
                ", resendTimes= " + resendTimes +
                ", msgFrom=" + msgFrom +
                ", msgTo=" + msgTo +
                ", chatId=" + chatId +
                ", msgSendOrReceive=" + msgSendOrReceive +
                ", msgContent=" + msgContent +
                ", contentType=" + contentType +
                ", msgStatus=" + msgStatus +
                ", msgUrl='" + msgUrl + '\'' +
                ", msgProperty='" + msgProperty + '\'' +
                ", msgTime= " + msgTime +
                ", audioUnRead= " + audioUnRead +
                ", packetId= " + packetId +
                ", chatType= " + chatType +
                ", tableId= " + tableId +
                ", clubId= " + clubId +
                ", chatAvatar= " + chatAvatar +
                ", chatName= " + chatName +
                "}";
    }

}
