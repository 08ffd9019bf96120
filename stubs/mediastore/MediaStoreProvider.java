package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for the system media store, which does not answer under Robolectric: a content provider
 * for the "media" authority that lists the image and video files under external storage in an
 * in-memory SQLite table (_id, _data, _display_name, datetaken, bucket_id, bucket_display_name),
 * scanned again on each query, and answers the app's own projection, selection and sort on it.
 * The start command and tests register it with Robolectric.setupContentProvider.
 */
public class MediaStoreProvider extends ContentProvider {

	private static final String[] IMAGES = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };
	private static final String[] VIDEOS = { ".mp4", ".3gp", ".webm", ".mkv" };

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Any Uri without a video segment gets the image list, so other media tables answer with
		// images, unlike the system store.
		boolean video = uri.getPathSegments().contains("video");
		db.execSQL("drop table if exists files");
		db.execSQL("create table files(_id integer primary key, _data text, _display_name text, datetaken integer, bucket_id integer, bucket_display_name text)");
		scan(Environment.getExternalStorageDirectory(), video ? VIDEOS : IMAGES);
		StringBuilder sql = new StringBuilder("select ");
		sql.append(projection == null ? "*" : String.join(", ", projection)).append(" from files");
		// wrapped in brackets as the system provider does, so a selection may close them early
		if (selection != null) sql.append(" where (").append(selection).append(")");
		if (sortOrder != null) sql.append(" order by ").append(sortOrder);
		return db.rawQuery(sql.toString(), selectionArgs);
	}

	private void scan(File dir, String[] suffixes) {
		File[] files = dir.listFiles();
		if (files == null) return;
		for (File file : files) {
			if (file.isDirectory()) {
				scan(file, suffixes);
				continue;
			}
			String name = file.getName().toLowerCase(Locale.ROOT);
			for (String suffix : suffixes) {
				if (name.endsWith(suffix)) {
					ContentValues row = new ContentValues();
					row.put("_data", file.getAbsolutePath());
					row.put("_display_name", file.getName());
					row.put("datetaken", file.lastModified());
					row.put("bucket_id", file.getParent().toLowerCase(Locale.ROOT).hashCode());
					row.put("bucket_display_name", file.getParentFile().getName());
					db.insert("files", null, row);
					break;
				}
			}
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Stores nothing; the system store adds a row and returns its Uri.
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Removes nothing; the system store deletes the matching rows.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
