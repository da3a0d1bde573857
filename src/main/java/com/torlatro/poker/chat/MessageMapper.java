/*
 * Converts between Msg objects and t_msg rows: toContentValues builds the values for insert and
 * update, and fromCursor builds a new Msg from the cursor's current row. Several Msg properties go
 * into columns of other names: send status into is_from_table, unread flag into type, extra flag
 * into game_status, avatar URL into from_nick and display name into from_avatar. fromCursor reads
 * each back from that same column, so a saved message comes back with the same values.
 */
package com.torlatro.poker.chat;

import android.content.ContentValues;
import android.database.Cursor;

import com.torlatro.poker.model.Msg;

public class MessageMapper  {
	/**
	 * The id is never put, so an insert lets SQLite assign it and an update leaves the row's id
	 * unchanged.
	 */
	public ContentValues toContentValues(Msg notification) {
		ContentValues values = new ContentValues();
		// 发送方 1
		values.put("msg_from", notification.getMsgFrom());
		// 接受方 2
		values.put("msg_to", notification.getMsgTo());
		// 所属俱乐部 3
		values.put("club_id", notification.getClubId());
		// 所属牌桌 4
		values.put("table_id", notification.getTableId());
		// chat type 5
		values.put("chat_type", notification.getChatType());
		// 所属chat的会话 6
		values.put("chat_id", notification.getChatId());
		// recive or send 8
		values.put("msg_send_or_receive",
				notification.getMsgSendOrReceive());
		// content 9
		values.put("msg_content", notification.getMsgContent());
		// contentType 10
		values.put("content_type", notification.getContentType());
		// status success fail 11
		values.put("msg_status", notification.getMsgStatus());
		// url 12
		values.put("msg_url", notification.getMsgUrl());
		// property 13
		values.put("msg_property", notification.getMsgProperty());
		// time, now when unset 14
		values.put("msg_time", notification.getMsgTime() <= 0 ? System
				.currentTimeMillis() : notification.getMsgTime());
		values.put("audio_unread", notification.getAudioUnRead());
		values.put("packet_id", notification.getPacketId());
		values.put("is_from_table", notification.getSendStatus());
		values.put("from_nick", notification.getAvatarUrl());
		values.put("from_avatar", notification.getDisplayName());
		values.put("type", notification.getUnreadFlag());
		values.put("game_status", notification.getExtraFlag());
		return values;
	}
	/**
	 * Each read passes a fallback value to BaseCursorDao, for example 1 for msg_send_or_receive,
	 * -2 for msg_status and 3 for game_status.
	 */
	public  Msg fromCursor(Cursor cursor) {
		Msg notification = new Msg();
		notification.setId(BaseCursorDao.readIntByName(cursor, "id", 0)) ;
		notification.setMsgFrom(BaseCursorDao.readIntByName(cursor, "msg_from", 0)) ;
		notification.setMsgTo(BaseCursorDao.readIntByName(cursor, "msg_to", 0)) ;
		notification.setClubId(BaseCursorDao.readIntByName(cursor, "club_id", 0)) ;
		notification.setTableId(BaseCursorDao.readIntByName(cursor, "table_id", 0)) ;
		notification.setChatType(BaseCursorDao.readIntByName(cursor, "chat_type", 0)) ;
		notification.setChatId(BaseCursorDao.readIntByName(cursor, "chat_id", 0)) ;
		notification.setMsgSendOrReceive(BaseCursorDao.readIntByName(cursor, "msg_send_or_receive", 1)) ;
		notification.setContentType(BaseCursorDao.readIntByName(cursor, "content_type", 0)) ;
		notification.setMsgContent(BaseCursorDao.readStringByName(cursor, "msg_content", "")) ;
		notification.setMsgStatus(BaseCursorDao.readIntByName(cursor, "msg_status", -2)) ;
		notification.setMsgUrl(BaseCursorDao.readStringByName(cursor, "msg_url", "")) ;
		notification.setMsgProperty(BaseCursorDao.readStringByName(cursor, "msg_property", "")) ;
		notification.setDisplayName(BaseCursorDao.readStringByName(cursor, "from_avatar", "")) ;
		notification.setAvatarUrl(BaseCursorDao.readStringByName(cursor, "from_nick", "")) ;
		notification.setMsgProperty(BaseCursorDao.readStringByName(cursor, "msg_property", "")) ;
		notification.setSendStatus(BaseCursorDao.readIntByName(cursor, "is_from_table", 0)) ;
		// msg_time is read as text and parsed, so a stored 12345 becomes 12345L; text that is not
		// a whole number, including the empty-string default, throws NumberFormatException, which
		// is caught below.
		String timeString = BaseCursorDao.readStringByName(cursor, "msg_time", "");
		try {
			notification.setMsgTime(Long.parseLong(timeString)) ;
		} catch (NumberFormatException e) {
			// an unparsable time leaves the message time unset
		}
		notification.setAudioUnRead(BaseCursorDao.readIntByName(cursor, "audio_unread", 0)) ;
		notification.setPacketId(BaseCursorDao.readStringByName(cursor, "packet_id", ""));
		notification.setUnreadFlag(BaseCursorDao.readIntByName(cursor, "type", 0));
		notification.setExtraFlag(BaseCursorDao.readIntByName(cursor, "game_status", 3));
		return notification;
	}
	
}
