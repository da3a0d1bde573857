package com.torlatro.poker.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat database (t_msg, t_system_msg, t_chat). One helper, so every DAO shares one connection
 * and a DAO call nested inside another's transaction runs in that transaction.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "chat.db";
	// t_system_msg came with version 4
	private static final int DB_VERSION = 4;
	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	private static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	public static SQLiteDatabase openWritable(Context context) {
		return getInstance(context).getWritableDatabase();
	}

	/**
	 * The same connection as openWritable; MessageDao opens transactions on it.
	 */
	public static SQLiteDatabase openReadable(Context context) {
		return getInstance(context).getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		MessageDao.createTable(db);
		SystemMsgDao.createTable(db);
		ChatDao.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		MessageDao.upgrade(db, oldVersion, newVersion);
		SystemMsgDao.upgrade(db, oldVersion, newVersion);
		ChatDao.upgrade(db, oldVersion, newVersion);
	}
}
