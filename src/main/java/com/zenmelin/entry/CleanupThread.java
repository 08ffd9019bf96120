/*
 * Background thread that deletes every history row whose path no longer names an existing file. It
 * opens its own HistoryDatabase helper, not the shared instance, reads rowid and path from table
 * t, deletes by rowid, and reports any exception instead of throwing.
 */
package com.zenmelin.entry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenmelin.generic.view.CrashReporter;

import java.io.File;

class CleanupThread extends Thread {
    @Override
    public final void run() {
        try {
            HistoryDatabase helper = new HistoryDatabase();
            SQLiteDatabase database = helper.getWritableDatabase();
            Cursor c = database.rawQueryWithFactory(null, "select rowid, path from t", null, null, null);
            if (c != null) {
                while (c.moveToNext()) {
                    File f = new File(c.getString(1));
                    if (!f.exists()) {
                        database.delete("t", "rowid="+c.getLong(0), null);
                    }
                }
                c.close();
            }
            // Closes only this thread's helper; the instance kept by HistoryDatabase.getInstance
            // is not touched.
            helper.close();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
