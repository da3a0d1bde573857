/*
 * Stores chat messages in the SQLite table t_msg and reads them back as Msg objects, with
 * MessageMapper converting between rows and Msg in both directions. Each public method opens the
 * database through DatabaseHelper, runs its statement or query inside a transaction begun by
 * beginWriteTransaction, and marks that transaction successful before ending it. Every read goes
 * through queryMessages, which orders by msg_time descending and caps the row count; queryFirst
 * takes the top row of that. saveMessage works with ChatDao to attach a message to a chat record
 * and update that chat before inserting, and every delete posts a CountHolder on the default
 * EventBus.
 */
package com.torlatro.poker.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import com.torlatro.poker.event.CountHolder;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;
import com.lanmenex.devkit.core.util.LogUtils;
import com.lanmenex.devkit.core.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageDao extends BaseCursorDao {

	private static final String[] COLUMNS = {"id", "msg_from", "msg_to", "club_id", "table_id", "chat_id",
			"msg_send_or_receive", "msg_content", "content_type", "msg_status", "msg_url", "msg_property", "msg_time",
			"audio_unread", "packet_id", "chat_type", "is_from_table", "from_nick", "from_avatar", "type",
			"game_status"};
	private static final String TABLE_NAME = "t_msg";
	
	/**
	 * Orders messages by msg_time ascending, so for times 300 and 100 the message at 100 comes
	 * first; comparing boxed Long values avoids the overflow that subtracting two longs could
	 * cause.
	 */
	static Comparator<Msg> TIME_COMPARATOR = new Comparator<Msg>(){

		@Override
		public int compare(Msg lhs, Msg rhs) {
			return Long.valueOf(lhs.getMsgTime()).compareTo(Long.valueOf(rhs.getMsgTime()));
		}
	};
	
	/**
	 * Returns the newest message whose packet_id equals the given number, or null when none
	 * matches.
	 */
	public static Msg findByPacketId(Context context, long packetId) {
		return queryFirst(context, equalsLongClause("packet_id", packetId));
	}
	/**
	 * Returns up to 20 messages of the chat, newest first, limited to rows with is_from_table 0
	 * and chat_id equal to the chat's minBet value. With exclude given, only messages strictly
	 * older than it are returned: an exclude whose time is 5000 adds msg_time < 5000, so passing
	 * the oldest message of one page fetches the next older page.
	 */
	public static List<Msg> loadChatMessages(Context context, TableRecord chat, Msg exclude) {
		
		if (chat == null) {
			return new ArrayList<>();
		}
		
		// minBet serves as the chat_id here, so when it is 0 it is filled from ChatDao.resolveChat
		// and written back into the caller's TableRecord; a chat that cannot be resolved yields an
		// empty list.
		if (chat.getMinBet()==0) {
			TableRecord resolved = ChatDao.resolveChat(context, chat);
			if (resolved == null) {
				return new ArrayList<>();
			}
			chat.setMinBet(resolved.getMinBet());
		}
		
		long minTime = 0;
		if (exclude != null) {
			minTime = exclude.getMsgTime();
		}
		
		String selection = BaseCursorDao.buildWhereClause(
				BaseCursorDao.equalsIntClause("is_from_table", 0), 
				BaseCursorDao.equalsIntClause("chat_id", chat.getMinBet()));
		
		String msgTime="";
		// An exclude with msg_time of 0 or less adds no time bound, so the query starts from the
		// newest message.
		if (minTime > 0) {
			msgTime = "msg_time < " + minTime;
		}
		
		if (!TextUtils.isEmpty(msgTime)) {
			selection = BaseCursorDao.buildWhereClause(selection,
					msgTime);
		}
		return queryMessages(context, 
				selection, "msg_time desc ", 20);
	}

	/**
	 * Runs one query on t_msg with the given where clause and ORDER BY text; the msgTime parameter
	 * carries the ordering, not a time. A positive limit becomes the LIMIT text, so 20 gives "20",
	 * while a limit of 0 or less passes null and returns every match.
	 */
	private static List<Msg> queryMessages(Context context, String select, String msgTime, int limit) {
		SQLiteDatabase db = DatabaseHelper.openReadable(context);
		beginWriteTransaction(db);
		
		List<Msg> results = new ArrayList<>();
		
		Cursor cursor = null;
		
		String limitStr = null;
		if (limit > 0) {
			limitStr = String.valueOf(Math.max(1, limit));
		}
		
		cursor = db.query(TABLE_NAME, COLUMNS, select,
				null, null, null, msgTime, limitStr);
		if (cursor != null) {
			// On an empty result moveToFirst leaves the cursor after the last row, so the loop
			// adds nothing and an empty list is returned.
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast()) {
				// Each row is mapped into a new Msg by a fresh MessageMapper.
				results.add(new MessageMapper().fromCursor(cursor));
				cursor.moveToNext();
			}
			
			cursor.close();
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
		return results;
	}
	/**
	 * Marks messages that are still being sent as failed.
	 */
	public static void markFailedMessages(Context context) {
		// A single UPDATE sets every row with msg_status -1 to -2; rows with any other status are
		// left untouched.
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginWriteTransaction(db);
		ContentValues values = new ContentValues();
		values.put("msg_status", -2);
		db.update(TABLE_NAME, values, BaseCursorDao.equalsIntClause("msg_status", -1), null);
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	/**
	 * Clears audio_unread on the one row with this id; an id of 0 or less writes nothing.
	 */
	public static void markAudioRead(Context context, int mId) {
		if (mId > 0) {
			ContentValues values = new ContentValues();
			values.put("audio_unread", 0);
			SQLiteDatabase db = DatabaseHelper.openWritable(context);
			beginWriteTransaction(db);
			db.update(TABLE_NAME, values, BaseCursorDao.equalsIntClause("id", mId), null);
			db.setTransactionSuccessful();
			db.endTransaction();
		}
		
	}
	/**
	 * Writes the given status to the row with this id; a non-positive id skips the write. Rows
	 * left at -1 are the ones markFailedMessages later turns into -2.
	 */
	public static void updateStatus(Context context, int id, int status) {
		if (id > 0) {
			SQLiteDatabase db = DatabaseHelper.openWritable(context);
			beginWriteTransaction(db);
			ContentValues values = new ContentValues();
			values.put("msg_status", status);
			db.update(TABLE_NAME, values, BaseCursorDao.equalsIntClause("id", id), null);
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
	/**
	 * Stores the serialized table summary on every message of the table.
	 */
	public static void updateProperty(Context context, int tableId, TableSummary tableSummary) {
		// Only a tableId of 0 is skipped; any other value, negatives included, rewrites
		// msg_property on all rows with that table_id to the JSON of tableSummary.
		if (tableId == 0) {
			return;
		}
		ContentValues values = new ContentValues();
		
		values.put("msg_property", JsonUtils.toJson(tableSummary));
		
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginWriteTransaction(db);
		
		db.update(TABLE_NAME, values, BaseCursorDao.equalsIntClause("table_id", tableId), null);
		db.setTransactionSuccessful();
		db.endTransaction();
		
	}
	public static void updateUrl(Context context, int id, String url) {
		// Does nothing when id is 0 or less, or when url is null or empty.
		if (id > 0 && !TextUtils.isEmpty(url)) {
			ContentValues values = new ContentValues();
			if (!TextUtils.isEmpty(url)) {
				values.put("msg_url", url);
			}
			SQLiteDatabase db = DatabaseHelper.openWritable(context);
			beginWriteTransaction(db);
			db.update(TABLE_NAME, values, BaseCursorDao.equalsIntClause("id", id), null);
			db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
	/**
	 * Decides between update and insert by msg.getId() after a table lookup, and writes the chosen
	 * row id and chat id back into msg.
	 */
	public static void saveMessage(Context context, Msg msg) {
		
		// A new message that has a table id reuses the newest chat_type 1 row for that table: it
		// takes that row's id and chat id, so the update branch below overwrites that row instead
		// of adding another. When no such row exists, ChatDao.resolveChatForMessage supplies the
		// chat id from its minBet and the message is inserted.
		if (msg.getId() == 0 && msg.getTableId() > 0) {
			Msg msgForTable = MessageDao.getLatestTableMessage(context, msg.getTableId());
			if (msgForTable == null) {
				TableRecord tableChatThread = ChatDao.resolveChatForMessage(context, msg);
				if (tableChatThread != null) {
					msg.setChatId(tableChatThread.getMinBet());
				}
			}else {
				msg.setId(msgForTable.getId());
				msg.setChatId(msgForTable.getChatId());
			}
		}
		
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginWriteTransaction(db);
		if (msg.getId() > 0) {
			 db.update(TABLE_NAME, new MessageMapper().toContentValues(msg),
					BaseCursorDao.equalsIntClause("id", msg.getId()), null);
		}else 
		{
			
			// look up the chat when the message has none yet
			if (msg.getChatId() <= 0 && msg.getMsgSendOrReceive() == 1) {
				// Besides giving the message its chat id, the found chat record gets the message
				// content as extra, its bbChips raised by one (4 becomes 5) and the message's chat
				// name, which ChatDao.updateLastMessage then writes through the same db.
				TableRecord chat = ChatDao.findChatForMessage(context, msg);
				if (chat!=null) {
					msg.setChatId(chat.getMinBet());
					chat.setExtra(msg.getMsgContent());
					int bbChips = chat.getBbChips() + 1;
					chat.setBbChips(bbChips);
					chat.setTableName(msg.getChatName());
				}else {
					LogUtils.error("MsgDao", "err chatid");
				}
				
				ChatDao.updateLastMessage(db, chat);
			}
			// db.insert returns the new row id, which is narrowed to int and stored on msg;
			// Android returns -1 when the insert fails, and that value then becomes the id.
			msg.setId((int)db.insert(TABLE_NAME, null, new MessageMapper().toContentValues(msg)));
			// After each insert, ChatDao sets the game status of the message's chat to 0.
			ChatDao.setChatGameStatus(context,msg.getChatId(), 0);
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	/**
	 * Deletes the rows matching the given where text, which is used as-is with no bound arguments.
	 */
	private static void deleteWhere(Context context, String param) {
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginWriteTransaction(db);
		db.delete(TABLE_NAME, param, null);
		db.setTransactionSuccessful();
		db.endTransaction();
		
		// A CountHolder of 0 goes to EventBus.getDefault().post after every delete, even when no row matched.
		com.torlatro.poker.event.CountHolder holder = new CountHolder(0);
		EventBus.getDefault().post(holder);
	}
	protected static void upgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// Only versions below 1 drop and recreate t_msg, discarding all its rows; from version 1
		// on the table is left unchanged.
		if (oldVersion < 1) {
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
			createTable(db);
		}
	}

	/**
	 * Sorts the list in place, oldest first, turning the newest-first output of loadChatMessages
	 * into ascending time order.
	 */
	public static void sortByTime(List<Msg> msgs) {
		Collections.sort(msgs, TIME_COMPARATOR);
	}
	/**
	 * Returns the newest row with chat_type 1 and this table_id, or null; saveMessage uses it to
	 * find the row a new table message should overwrite.
	 */
	public static Msg getLatestTableMessage(Context context, int tableId) {
		String selectStr = BaseCursorDao.buildWhereClause(BaseCursorDao.equalsIntClause("chat_type", 1), BaseCursorDao.equalsIntClause("table_id", tableId));
		return queryFirst(context, selectStr);
	}
	/**
	 * Queries with limit 1 and msg_time descending, so the result is the newest match, or null
	 * when nothing matches.
	 */
	private static Msg queryFirst(Context context, String selectStr) {
		List<Msg> results = queryMessages(context, selectStr, "msg_time desc ", 1);
		if (results != null && results.size() > 0) {
			return results.get(0);
		}
		return null;
	}
	/**
	 * Sets game_status to 3 on every row with chat_type 2; 3 is also the game_status default
	 * fromCursor passes when reading.
	 */
	public static void resetGameStatus(Context context) {
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginWriteTransaction(db);
		
		ContentValues values = new ContentValues();
		values.put("game_status", 3);
		
		db.update(TABLE_NAME, values,BaseCursorDao.equalsIntClause("chat_type", 2), null);
		
		db.setTransactionSuccessful();
		db.endTransaction();
	}
	/**
	 * Deletes the single row with the message's id; an id of 0 skips the delete.
	 */
	public static void deleteMessage(Context context, Msg cursor) {
		if (cursor.getId()!=0) {
			deleteWhere(context, BaseCursorDao.equalsIntClause("id", cursor.getId()));
		}
	}
	/**
	 * id auto-increments, so MessageMapper leaves it out of ContentValues and saveMessage reads
	 * the new id back from insert. msg_time is declared TIMESTAMP but receives millisecond longs
	 * from MessageMapper, which fromCursor parses back from text.
	 */
	protected static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE  TABLE IF NOT EXISTS "+TABLE_NAME+" (\n"
				+ "  id INTEGER PRIMARY KEY AUTOINCREMENT ,\n"
				+ "  msg_from INTEGER NULL ,\n"
				+ "  msg_to INTEGER NULL ,\n"
				+ "  chat_type INTEGER NULL ,\n"
				+ "  chat_id INTEGER NULL ,\n"
				+ "  club_id INTEGER NULL ,\n"
				+ "  is_from_table INTEGER NULL ,\n"
				+ "  type INTEGER NULL ,\n"
				+ "  game_status INTEGER NULL ,\n"
				+ "  table_id INTEGER NULL ,\n"
				+ "  msg_send_or_receive INTEGER NULL ,\n"
				+ "  msg_content TEXT NULL ,\n"
				+ "  content_type INTEGER NULL ,\n"
				+ "  msg_status INTEGER NULL ,\n"
				+ "  msg_url VARCHAR(100) NULL ,\n"
				+ "  from_nick VARCHAR(100) NULL ,\n"
				+ "  from_avatar VARCHAR(100) NULL ,\n"
				+ "  msg_property VARCHAR(20) NULL ,\n"
				+ "  msg_time TIMESTAMP NULL ,\n"
				+ "  audio_unread INTEGER NULL DEFAULT 0 ,\n"
				+ "  packet_id VARCHAR(20) NULL )");
	}
	/**
	 * A clubId of 0 skips the delete, so rows whose club_id is 0 are never removed this way.
	 */
	public static void deleteByClub(Context context, int clubId) {
		if (clubId!=0) {
			deleteWhere(context, BaseCursorDao.equalsIntClause("club_id", clubId));
		}
	}
	/**
	 * The same rule holds for table ids: 0 deletes nothing.
	 */
	public static void deleteByTable(Context context, int tableId) {
		if (tableId!=0) {
			deleteWhere(context, BaseCursorDao.equalsIntClause("table_id", tableId));
		}
	}
	public static void deleteByChat(Context context, int chatid) {
		if (chatid!=0) {
			deleteWhere(context, BaseCursorDao.equalsIntClause("chat_id", chatid));
		}
	}
	/**
	 * Looks up by primary key through queryFirst, returning null when no row has this id.
	 */
	public static Msg getById(Context context, int id) {
		return queryFirst(context, BaseCursorDao.equalsIntClause("id", id));
	}
	
}
