/*
 * Key-value store that keeps int values under long keys in table t of an SQLite file. open builds
 * the helper, whose constructor stores a writable handle in the static database, and every static
 * accessor uses that handle. So ViewHelper.activity must be set and open must run first. Reads
 * fall back to a caller default. Writes look up the key's rowid, then update or insert. Errors are
 * reported rather than thrown.
 */
package com.zenmelin.generic.view;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmelin.util.db.DatabaseErrorHandler;

public class ValueDatabase extends SQLiteOpenHelper {

    private static ValueDatabase instance;
    /**
     * Shared by all static methods and set only by the constructor.
     */
    private static SQLiteDatabase database;

    public ValueDatabase() {
        super(ViewHelper.activity, "genericconflite.db", null, 1, new DatabaseErrorHandler());
        database = getWritableDatabase();

    }

    public static final long getRowId(long key) {
        Cursor cursor = database.rawQueryWithFactory(null, "select rowid from t where k=" + key, null, null);
        // -1 means the key has no row yet.
        long rowId = cursor.moveToNext() ? cursor.getLong(0) : -1;
        cursor.close();
        return rowId;
    }

    public static final void open() {
        try {
            instance = new ValueDatabase();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    public static final void closeDatabase() {
        try {
            // Failures are ignored, including when open never ran and instance is null.
            instance.close();
        } catch (Exception e) {
            // Do nothing
        }
    }


    /**
     * Returns def when the key is absent or the query fails.
     */
    public static final int getIntValue(long key, int def) {

        try {

            try {
                Cursor cursor = database.rawQueryWithFactory(null, "select iv from t where k=" + key, null, null);
                if (cursor.moveToNext()) {
                    def = cursor.getInt(0);
                }
                cursor.close();
            } catch (Exception e) {
                CrashReporter.reportException(e);
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

        return def;

    }


    public static final boolean getBooleanValue(long key) {
        // An absent key reads as true, since the default is 1; any stored value other than 1 reads
        // false.
        return getIntValue(key, 1) == 1;
    }

    public static final boolean getBooleanValueOr(long key, boolean defaultValue) {
        return getIntValue(key, defaultValue ? 1 : 0) == 1;
    }

    public static final void putIntValue(long key, int value) {

        try {
            // For example, the first put for key 5 inserts a row, and later puts update that same
            // row.
            long rowid = getRowId(key);
            ContentValues values = new ContentValues();
            values.put("k", key);
            values.put("iv", value);

            if (rowid == -1) {
                database.insert("t", null, values);
            } else {
                database.update("t", values, "rowid=" + rowid, null);
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

    }

    public static final void putBooleanValue(long key, boolean value) {
        putIntValue(key, value ? 1 : 0);
    }


    /**
     * k is the primary key, so each key has at most one row; this class never writes sv.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // key, string value, int value
        db.execSQL("create table if not exists t(k INTEGER, sv TEXT, iv INTEGER, PRIMARY KEY(k));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
