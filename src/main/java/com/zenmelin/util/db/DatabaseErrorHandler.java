/*
 * Reports the corrupt database with its path, then hands it to the framework's default handler.
 */
package com.zenmelin.util.db;

import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.zenmelin.generic.view.CrashReporter;

/**
 * Handles a corrupt database of the app's stores: reports it, then lets the framework delete the
 * file so that the store starts again empty.
 */
public class DatabaseErrorHandler implements android.database.DatabaseErrorHandler {

	@Override
	public void onCorruption(SQLiteDatabase db) {
		// Reported first, while the path still names the file that the default handler goes on to
		// delete.
		CrashReporter.reportException(new IllegalStateException("corrupt database " + db.getPath()));
		new DefaultDatabaseErrorHandler().onCorruption(db);
	}
}
