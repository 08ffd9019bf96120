/*
 * Persists string key/value pairs in one SQLite table t, with k as primary key and v as text,
 * opened writable as soon as an instance is built. Ints and booleans are stored as their decimal
 * or true/false text and parsed back on read; an int array becomes one row per element under key
 * plus index. Each database call catches its exception and reports it to CrashReporter, so a
 * failed read yields null and a failed write does nothing.
 */
package com.zenmelin.gif.editor;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.db.DatabaseErrorHandler;

public class KeyValueStore extends SQLiteOpenHelper {
	
	private SQLiteDatabase db;

	/**
	 * Uses ViewHelper.activity as the context, so it has to be set before construction.
	 */
	public KeyValueStore() { 
		super(ViewHelper.activity, "keyvaluelite.db", null, 1, new DatabaseErrorHandler()); 
		db = getWritableDatabase(); 
	}
	
	public static final void clearStore() {
		new KeyValueStore().closeAndClear();
	}

	/**
	 * Returns v of the first matching row, or null when the key is absent or the query fails.
	 */
	public final String getString(String key) {
		String value = null;
		final String whereClause = "select v from t where k=?";
		try {
			final Cursor cursor = db.rawQueryWithFactory(null, whereClause, new String[] {String.valueOf(key)}, null);
			if (cursor != null) {
				if (cursor.moveToNext())
					value = cursor.getString(0);
				cursor.close();
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return value;
	}
	
	public final void clear() {
		try {
			db.delete("t", null, null);
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public final void putInt (String key, int value) {
		putString(key, "" + value);
	}
	
	/**
	 * Looks up the row id first, then updates that row or inserts a new one, because k is the
	 * primary key and a second insert of the same key would conflict.
	 */
	public final void putString(String key, String value) {
		try {
			long rowId = -1;
			final Cursor cursor = db.rawQueryWithFactory(null, "select rowid from t where k=?", new String[] {String.valueOf(key)}, null);
			if (cursor != null) {
				if (cursor.moveToNext())
					rowId = cursor.getLong(0);
				cursor.close();
			}
			final ContentValues cv = new ContentValues();
			cv.put("k", key);
			cv.put("v", value);
			if (rowId == -1)
				db.insert("t", null, cv);
			else
				db.update("t", cv, "rowid=" + rowId, null);
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public final void putBoolean(String key, boolean value) {
		putString(key, "" + value);
	}
	
	/**
	 * Deletes every key starting with key, then inserts key+i rows in one transaction; {5, 7}
	 * under "d" gives d1=7 and d0=5, readable with getInt("d0", ...).
	 */
	public final void putIntArray(final String key, final int[] values) {
		try {
			removeByPrefix(key);
			final SQLiteStatement ins = db.compileStatement("insert into t (k, v) values (?, ?);");
			db.beginTransaction();
			for(int i=values.length - 1; i >= 0; i--) {
				ins.bindString(1, key + i);
				ins.bindString(2, ""+values[i]);
				ins.executeInsert();
			}
			db.setTransactionSuccessful();
			db.endTransaction();
			ins.close();
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public final int getInt(String key, int defaultValue) {
		String s = getString(key);
		return s != null ? Integer.valueOf(s)	: defaultValue;
	}
	
	public final void closeAndClear() {
		try {
			db.delete("t", null, null);
			close();
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	/**
	 * Matches with LIKE, so % and _ in key act as wildcards and ASCII letters compare
	 * case-insensitively; "d" also removes "delay".
	 */
	public final void removeByPrefix(String key) {
		try {
			db.delete("t", "k like ?", new String[] {key + "%"});
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	/**
	 * Boolean.valueOf gives true only for the text true, in any letter case.
	 */
	public final boolean getBoolean(String key, boolean defaultValue) {
		String s = getString(key);
		return s != null ? Boolean.valueOf(s)	: defaultValue;
	}
	
	public final void remove(String key) {
		try {
			db.delete("t", "k=?", new String[] {String.valueOf(key)});
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists t(k TEXT, v TEXT, PRIMARY KEY(k));");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}
}
