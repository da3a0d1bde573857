package com.torlatro.poker.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torlatro.poker.config.UserPrefs;
import com.torlatro.poker.model.Msg;
import com.torlatro.poker.model.TableRecord;
import com.torlatro.poker.model.TableSummary;
import com.lanmenex.devkit.core.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat list, t_chat: one row per conversation of the signed-in user. A row maps to TableRecord:
 * minBet = row id, state = kind (0 one to one, 1 club, 2 table, 3 system), maxBet = peer user id,
 * ownerId = club id, playerCount = table id, sbChips = own user id, bbChips = unread count,
 * tableName = name, description = avatar, extra = last message, payload, startTime, rank.
 */
public class ChatDao extends BaseCursorDao {
	private static final String TABLE_NAME = "t_chat";

	/** the table (payload) of each table chat asked for, by table id: a chat that a message makes keeps it */
	private static final Map<Integer, String> TABLES = new ConcurrentHashMap<>();

	protected static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (\n"
				+ "  id INTEGER PRIMARY KEY AUTOINCREMENT ,\n"
				+ "  user_id INTEGER ,\n"
				+ "  chat_state INTEGER ,\n"
				+ "  peer_id INTEGER ,\n"
				+ "  club_id INTEGER ,\n"
				+ "  table_id INTEGER ,\n"
				+ "  name VARCHAR(100) ,\n"
				+ "  avatar VARCHAR(100) ,\n"
				+ "  last_msg TEXT ,\n"
				+ "  payload TEXT ,\n"
				+ "  unread INTEGER DEFAULT 0 ,\n"
				+ "  update_time INTEGER ,\n"
				+ "  rank INTEGER DEFAULT 0 ,\n"
				+ "  hidden INTEGER DEFAULT 0 ,\n"
				+ "  game_status INTEGER DEFAULT 0 )");
	}

	protected static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 4) {
			createTable(db);
		}
	}

	private static String userId() {
		return String.valueOf(UserPrefs.getUserId());
	}

	/** the column that tells chats of one kind apart */
	private static String keyColumn(int state) {
		switch (state) {
			case 0: return "peer_id";
			case 1: return "club_id";
			case 2: return "table_id";
			default: return "chat_state";
		}
	}

	private static int keyOf(TableRecord chat) {
		switch (chat.getState()) {
			case 0: return chat.getMaxBet();
			case 1: return chat.getOwnerId();
			case 2: return chat.getPlayerCount();
			default: return chat.getState();
		}
	}

	/** the peer, club or table a message belongs to; a one to one peer is the other side */
	private static int keyOf(Msg msg) {
		switch (msg.getChatType()) {
			case 0: return msg.getMsgSendOrReceive() == 2 ? msg.getMsgTo() : msg.getMsgFrom();
			case 1: return msg.getClubId();
			case 2: return msg.getTableId();
			default: return msg.getChatType();
		}
	}

	private static TableRecord findByKey(Context context, int state, int key, String userId) {
		return queryFirst(context, "user_id = ? and chat_state = ? and " + keyColumn(state) + " = ?",
				userId, String.valueOf(state), String.valueOf(key));
	}

	private static TableRecord queryFirst(Context context, String where, String... args) {
		List<TableRecord> chats = query(context, where, args, "1");
		return chats.isEmpty() ? null : chats.get(0);
	}

	private static List<TableRecord> query(Context context, String where, String[] args, String limit) {
		List<TableRecord> chats = new ArrayList<>();
		Cursor cursor = DatabaseHelper.openReadable(context).query(TABLE_NAME, null, where, args,
				null, null, "update_time desc", limit);
		while (cursor.moveToNext()) {
			chats.add(fromCursor(cursor));
		}
		cursor.close();
		return chats;
	}

	private static TableRecord fromCursor(Cursor cursor) {
		TableRecord chat = new TableRecord();
		chat.setMinBet(readIntByName(cursor, "id", 0));
		chat.setSbChips(readIntByName(cursor, "user_id", 0));
		chat.setState(readIntByName(cursor, "chat_state", 0));
		chat.setMaxBet(readIntByName(cursor, "peer_id", 0));
		chat.setOwnerId(readIntByName(cursor, "club_id", 0));
		chat.setPlayerCount(readIntByName(cursor, "table_id", 0));
		chat.setTableName(readStringByName(cursor, "name", null));
		chat.setDescription(readStringByName(cursor, "avatar", null));
		chat.setExtra(readStringByName(cursor, "last_msg", null));
		chat.setPayload(readStringByName(cursor, "payload", null));
		chat.setBbChips(readIntByName(cursor, "unread", 0));
		chat.setStartTime(readLongByName(cursor, "update_time", 0));
		chat.setRank(readIntByName(cursor, "rank", 0));
		return chat;
	}

	private static ContentValues toContentValues(TableRecord chat) {
		ContentValues values = new ContentValues();
		values.put("user_id", chat.getSbChips());
		values.put("chat_state", chat.getState());
		values.put("peer_id", chat.getMaxBet());
		values.put("club_id", chat.getOwnerId());
		values.put("table_id", chat.getPlayerCount());
		values.put("name", chat.getTableName());
		values.put("avatar", chat.getDescription());
		values.put("last_msg", chat.getExtra());
		values.put("payload", chat.getPayload());
		values.put("unread", chat.getBbChips());
		values.put("update_time", chat.getStartTime() > 0 ? chat.getStartTime() : System.currentTimeMillis());
		values.put("rank", chat.getRank());
		values.put("hidden", 0);
		return values;
	}

	private static void update(Context context, ContentValues values, String where, String... args) {
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginWriteTransaction(db);
		db.update(TABLE_NAME, values, where, args);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/** the stored chat with the same kind and peer, club or table as the given one, or null */
	public static TableRecord resolveChat(Context context, TableRecord chat) {
		if (chat.getState() == 2 && chat.getPayload() != null) {
			TABLES.put(chat.getPlayerCount(), chat.getPayload());
		}
		return findByKey(context, chat.getState(), keyOf(chat), userId());
	}

	/** the stored chat a message belongs to, or null */
	public static TableRecord resolveChatForMessage(Context context, Msg msg) {
		return findByKey(context, msg.getChatType(), keyOf(msg), userId());
	}

	/** the chat a message belongs to, created when there is none yet; its time is the message's */
	public static TableRecord findChatForMessage(Context context, Msg msg) {
		TableRecord chat = createForMessage(context, msg);
		chat.setStartTime(msg.getMsgTime());
		return chat;
	}

	/** the stored chat a message belongs to; one is made from the message (a table's with its table) when there is none */
	public static TableRecord createForMessage(Context context, Msg msg) {
		TableRecord stored = resolveChatForMessage(context, msg);
		if (stored != null) {
			return stored;
		}
		TableRecord chat = new TableRecord();
		chat.setState(msg.getChatType());
		chat.setMaxBet(msg.getChatType() == 0 ? keyOf(msg) : 0);
		chat.setOwnerId(msg.getClubId());
		chat.setPlayerCount(msg.getTableId());
		chat.setTableName(msg.getChatName());
		chat.setDescription(msg.getChatAvatar());
		chat.setExtra(msg.getMsgContent());
		chat.setPayload(msg.getChatType() == 2 ? TABLES.get(msg.getTableId()) : null);
		chat.setStartTime(msg.getMsgTime());
		saveChat(context, chat);
		return chat;
	}

	/** inserts a chat without id (minBet 0) and sets its id, otherwise rewrites the row; shows it again */
	public static void saveChat(Context context, TableRecord chat) {
		if (chat.getSbChips() == 0) {
			chat.setSbChips(UserPrefs.getUserId());
		}
		SQLiteDatabase db = DatabaseHelper.openWritable(context);
		beginWriteTransaction(db);
		if (chat.getMinBet() > 0) {
			db.update(TABLE_NAME, toContentValues(chat), "id = ?", new String[]{String.valueOf(chat.getMinBet())});
		} else {
			chat.setMinBet((int) db.insert(TABLE_NAME, null, toContentValues(chat)));
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * stores the unread count and name of a chat, and its last message unless the chat holds a
	 * newer one (by message time, the chat's start time), within the caller's transaction
	 */
	public static void updateLastMessage(SQLiteDatabase db, TableRecord chat) {
		if (chat == null) {
			return;
		}
		String id = String.valueOf(chat.getMinBet());
		ContentValues values = new ContentValues();
		values.put("unread", chat.getBbChips());
		values.put("name", chat.getTableName());
		values.put("hidden", 0);
		db.update(TABLE_NAME, values, "id = ?", new String[]{id});
		values.clear();
		values.put("last_msg", chat.getExtra());
		values.put("update_time", chat.getStartTime());
		db.update(TABLE_NAME, values, "id = ? and update_time <= ?", new String[]{id, String.valueOf(chat.getStartTime())});
	}

	public static void setChatGameStatus(Context context, int chatId, int status) {
		ContentValues values = new ContentValues();
		values.put("game_status", status);
		update(context, values, "id = ?", String.valueOf(chatId));
	}

	/** the table's game has ended (status 3, as MessageDao.resetGameStatus marks table messages) */
	public static void endTableGame(Context context, int tableId) {
		ContentValues values = new ContentValues();
		values.put("game_status", 3);
		update(context, values, "user_id = ? and chat_state = 2 and table_id = ?", userId(), String.valueOf(tableId));
	}

	public static TableRecord getChatById(Context context, int id) {
		return queryFirst(context, "id = ?", String.valueOf(id));
	}

	public static TableRecord getChatByType(Context context, int state) {
		return queryFirst(context, "user_id = ? and chat_state = ?", userId(), String.valueOf(state));
	}

	public static TableRecord findTableChat(Context context, int tableId, int userId) {
		return findByKey(context, 2, tableId, String.valueOf(userId));
	}

	public static TableRecord findClubChat(Context context, int clubId, int userId) {
		return findByKey(context, 1, clubId, String.valueOf(userId));
	}

	/** the shown chats of the signed-in user, latest first */
	public static List<TableRecord> getAllChats(Context context) {
		return query(context, "user_id = ? and hidden = 0", new String[]{userId()}, null);
	}

	public static boolean hasUnreadChats(Context context) {
		return queryFirst(context, "user_id = ? and hidden = 0 and unread > 0", userId()) != null;
	}

	public static void hideChat(Context context, TableRecord chat) {
		TableRecord stored = chat.getMinBet() > 0 ? chat : resolveChat(context, chat);
		if (stored != null) {
			ContentValues values = new ContentValues();
			values.put("hidden", 1);
			values.put("unread", 0);
			update(context, values, "id = ?", String.valueOf(stored.getMinBet()));
		}
	}

	public static void clearUnread(Context context, TableRecord chat) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		update(context, values, "id = ?", String.valueOf(chat.getMinBet()));
	}

	public static void updateClubChat(Context context, int clubId, String name, String avatar) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("avatar", avatar);
		update(context, values, "user_id = ? and chat_state = 1 and club_id = ?", userId(), String.valueOf(clubId));
	}

	/** the table chat of a quick game, stored anew or with the table's latest state */
	public static void createQuickChat(Context context, TableSummary table) {
		saveChat(context, TableRecord.fromTable(table));
	}

	/** puts the card of a table created in the club into the club's chat */
	public static void addMessageToChat(Context context, TableSummary table, TableRecord chat) {
		Msg msg = new Msg();
		msg.setChatId(chat.getMinBet());
		msg.setChatType(chat.getState());
		msg.setClubId(chat.getOwnerId());
		msg.setTableId(table.getTableId());
		msg.setContentType(10);
		msg.setMsgContent(table.getTableName());
		msg.setMsgProperty(JsonUtils.toJson(table));
		msg.setMsgFrom(UserPrefs.getUserId());
		msg.setMsgSendOrReceive(2);
		msg.setMsgTime(System.currentTimeMillis());
		MessageDao.saveMessage(context, msg);
	}
}
