/*
 * Single shared SQLite helper holding file paths in table t with a timestamp, read by the gallery
 * as a CursorSource and by the rating prompt as a RatingCondition. The constructor takes
 * ViewHelper.activity as its context, so the activity must be set first. getInstance creates the
 * instance lazily and closeInstance closes and drops it, so the next getInstance opens a new one.
 * Each query or write catches and reports exceptions; failed queries return null.
 */
package com.zenmelin.entry;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.RatingCondition;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.CursorSource;
import com.zenmelin.util.db.AppVersions;
import com.zenmelin.util.db.DatabaseErrorHandler;

import java.io.File;

/**
 * A database to store history paths.
 */
public class HistoryDatabase extends SQLiteOpenHelper implements CursorSource, RatingCondition {

    /**
     * Opens a writable connection at once; CleanupThread builds its own instance through this same
     * constructor.
     */
    public HistoryDatabase() {
        super(ViewHelper.activity, "simplephotorecordlite.db", null, 1, new DatabaseErrorHandler());
        database = getWritableDatabase();
    }
    private SQLiteDatabase database;
    private static HistoryDatabase instance;
    public static final HistoryDatabase getInstance() {
        if (instance == null) instance = new HistoryDatabase();
        return instance;
    }

    /**
     * With no instance, the NullPointerException from close is caught and reported, and instance
     * stays null.
     */
    public final static void closeInstance() {
        try {
            instance.close();
            instance = null;
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    public static final void removeMissingFiles() {
        // Returns immediately; missing files are removed on the new thread.
        new CleanupThread().start();
    }

    /**
     * bucketId is ignored. Rows come newest first, with rowid aliased to the _ID column that
     * cursor adapters expect.
     */
    @Override public Cursor getImagesInBucket(Object bucketId) {
        Cursor c = null;
        try {
            c = database.rawQueryWithFactory(null, "select rowid "+BaseColumns._ID+", path from t order by rowid desc", null, null, null);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
        return c;
    }



    @Override public void onCreate(SQLiteDatabase db) {
        // The implicit rowid gives insertion order and is used as _ID and for newest-first
        // sorting.
        db.execSQL("create table if not exists t(path TEXT, timestamp INTEGER);");
    }

    /**
     * Nothing to migrate while the schema version stays at 1.
     */
    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    /**
     * Each call inserts a new row, so the same path added twice appears twice; timestamp is in
     * milliseconds.
     */
    public final void addPath(String path) {
        try {
            ContentValues values = new ContentValues();
            values.put("path", path);
            values.put("timestamp", System.currentTimeMillis());
            database.insert("t", null, values);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    public final void removePath(String path) {
        try {
            // Removes every row holding that exact path.
            database.delete("t", "path=?", new String[]{path});
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override public Cursor getBuckets() {
        // No bucket grouping; callers get null.
        return null;
    }

    @Override public Cursor getAllImages() {
        Cursor c = null;
        try {
            // No ORDER BY, so row order is whatever SQLite returns.
            c = database.rawQueryWithFactory(null, "select rowid "+BaseColumns._ID+", path from t", null, null);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
        return c;
    }

    /**
     * Walks rows newest first and returns the first path whose file exists. Example: rowid 1 = /a
     * existing, rowid 2 = /b deleted, gives /a; no rows, no existing file or an error gives null.
     */
    public final String getLatestPath() {
        String result = null;
        try {
            Cursor c = database.rawQueryWithFactory(null, "select rowid, path from t order by rowid desc", null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    File f = new File(c.getString(1));
                    if (f.exists()) {
                        result = c.getString(1);
                        break;
                    }
                }
                c.close();
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
        return result;
    }

    @Override public boolean isSatisfied() {
        // True once AppVersions.countVersions on this database reaches 3 or more.
        return AppVersions.countVersions(this)>=3;
    }
}
