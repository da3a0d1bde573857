/*
 * Records system message ids in t_system_msg together with the time they were stored, so inserting
 * an id that is already present fails and returns -1. Entries older than one day are dropped after
 * each insert. Both data methods are static synchronized and share the class lock, so an insert
 * and its cleanup never interleave with another call.
 */
package com.torlatro.poker.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanmenex.devkit.core.util.LogUtils;

public class SystemMsgDao extends BaseCursorDao {
    
	/**
	 * Creates t_system_msg only when upgrading from a version below 4; createTable has no IF NOT
	 * EXISTS, so it must not run while the table already exists.
	 */
	protected static void upgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		if (oldVersion < 4) {
			createTable(db);
		}
		
	}
	protected static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE t_system_msg (\n"
        + "  msg_id VARCHAR(100) PRIMARY KEY,\n"
        + "  update_time INTEGER NOT NULL)");
	}

	/**
     *
     * 保存系统通知
     *
     * @param context
     * @param  msgId System msg ID
     * @return 插入结果 -1 失败
     */
    public static synchronized int insertSystemMsg(Context context, long msgId) {
        SQLiteDatabase db = DatabaseHelper.openWritable(context);

        int status = -1;
        try {
            beginWriteTransaction(db);
            ContentValues values = new ContentValues();

            values.put("msg_id", msgId);
            values.put("update_time", System.currentTimeMillis());

            long id = db.insert("t_system_msg", null, values);
            LogUtils.debug("id:"+id);
            status = (int) id;
            db.setTransactionSuccessful();

        }catch (Exception e){
            LogUtils.warn("msgId 重复");
        }finally {
            db.endTransaction();
        }

        LogUtils.debug("status:"+status);

        deleteExpired(context);

        return status;
    }

    /**
     *
     * 删除过期数据(一天前的系统消息都被删除)
     *
     * @param context
     */
    private static synchronized void deleteExpired(Context context) {
        SQLiteDatabase db = DatabaseHelper.openWritable(context);

        try {
            beginWriteTransaction(db);
            // The cutoff is now minus 86,400,000 ms: with now at 90,000,000, rows whose
            // update_time is below 3,600,000 are deleted.
            db.delete(
                    "t_system_msg",
                    "update_time < ? ",
                    new String[]{"" + (System.currentTimeMillis()
                            - 24 * 60 * 60 * 1000L)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
