/*
 * Reads typed values out of SQLite cursors, falling back to a caller default instead of failing,
 * and builds simple WHERE clause strings for subclasses. The by-name readers look up the column
 * index first and pass it to the index readers, so a missing column ends in the same fallback as a
 * NULL value.
 */
package com.torlatro.poker.chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

/**
 * Common DAO helpers for cursor-to-model conversion and SQLite compatibility.
 */
public abstract class BaseCursorDao {
    /**
     * Gives defaultValue both for a SQL NULL and for any exception from the cursor, such as one
     * raised by a bad column index.
     */
    protected static int readInt(Cursor cursor, int columnIndex, int defaultValue) {
        try {
            return cursor.isNull(columnIndex) ? defaultValue : cursor.getInt(columnIndex);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * Android returns -1 when the cursor has no such column; the read helpers catch the resulting
     * failure and fall back.
     */
    protected static int columnIndexOf(Cursor cursor, String columnName) {
        return cursor.getColumnIndex(columnName);
    }

    protected static int readIntByName(Cursor cursor, String columnName, int defaultValue) {
        return readInt(cursor, columnIndexOf(cursor, columnName), defaultValue);
    }

    protected static long readLong(Cursor cursor, int columnIndex, long defaultValue) {
        try {
            return cursor.isNull(columnIndex) ? defaultValue : cursor.getLong(columnIndex);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    protected static long readLongByName(Cursor cursor, String columnName, long defaultValue) {
        return readLong(cursor, columnIndexOf(cursor, columnName), defaultValue);
    }

    protected static String readString(Cursor cursor, int columnIndex, String defaultValue) {
        try {
            if (cursor.isNull(columnIndex)) {
                return defaultValue;
            }

            String value = cursor.getString(columnIndex);
            // Empty text or the literal word "null" in any case yields null, not defaultValue, so
            // callers get null here even when they passed a non-null default.
            if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                return null;
            }

            return value;
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    protected static String readStringByName(Cursor cursor, String columnName, String defaultValue) {
        return readString(cursor, columnIndexOf(cursor, columnName), defaultValue);
    }

    protected static String equalsIntClause(String columnName, int value) {
        // The value is inlined into the SQL text rather than bound as an argument.
        return columnName + "  =  " + value;
    }

    protected static String equalsLongClause(String columnName, long value) {
        return columnName + "  =  " + value;
    }

    /**
     * Each piece is wrapped in parentheses and joined with "and"; ("a = 1", "b = 2", "c = 3")
     * gives "( a = 1 ) and ( b = 2 ) and ( c = 3 )".
     */
    protected static String buildWhereClause(String leftClause, String rightClause, String... extraClauses) {
        String extras = "";
        for (String extraClause : extraClauses) {
            extras += " and ( " + extraClause + " )";
        }
        return "( " + leftClause + " ) and ( " + rightClause + " )" + extras;
    }

    protected static void beginWriteTransaction(SQLiteDatabase db) {
        // beginTransactionNonExclusive exists only from API 11; older devices fall back to an
        // exclusive transaction. The caller must still end the transaction.
        if (Build.VERSION.SDK_INT >= 11) {
            db.beginTransactionNonExclusive();
        } else {
            db.beginTransaction();
        }
    }
}
