/*
 * Builds the list of downloadable catalog fonts from an asset listing, turning each line into a
 * download URL, and queues up to the first 20 that are not yet on disk for a FontDownloader
 * thread. getFontDir picks the storage folder from the chosen language: an app directory from
 * StorageUtils for languages with a font locale, and the private Fonts directory otherwise. The
 * downloading flag is shared with FontDownloader, which keeps working while it is true and clears
 * it once its queue is empty.
 */
package com.zenmelin.photo.text;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.FileUtils;
import com.zenmelin.util.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FontCatalog {
	
	boolean downloading;
	private List<String> fontNames;
	
	private final Queue<String> collectMissingFonts(boolean recordNames) {
		Queue<String> pending = new ConcurrentLinkedQueue<String>();
		try {
			InputStream in = ViewHelper.activity.getAssets().open("fonts/en_us.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			File dir = getFontDir();
			String line;
			StringBuffer url = new StringBuffer();
			int limit = 0;
			while ((line = reader.readLine()) != null) {
				url.setLength(0);
				url.append("https://fonts.gstatic.com/s/").append(line).append(".ttf");
				String path = url.toString();
				String fileName = FileUtils.fileNameFromUrl(path);
				// only the first 20 catalog entries are queued for download
				if (limit++ < 20 && !(new File(dir, fileName).exists())) {
					pending.add(path);
				}
				if (recordNames) {
					// Every URL is recorded, not only missing ones; fontNames must already point
					// at a list, which loadFontList sets first.
					fontNames.add(path);
				}
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return pending;
	}
	
	public static final void createFontDir() {
		try {
			String locale = FontPickerView.toFontLocale(FontPickerView.getLangCode());
			if (locale == null) {
				File appDir = ViewHelper.activity.getDir("Fonts", Context.MODE_PRIVATE);
				StorageUtils.deleteContents(appDir, false);
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final File getFontDir() {
		File dir = null;
		try {
			String locale = FontPickerView.toFontLocale(FontPickerView.getLangCode());
			if (locale != null) {
				dir = StorageUtils.getAppDir("Fonts", true, true);
			}
			else {
				dir = ViewHelper.activity.getDir("Fonts", Context.MODE_PRIVATE);
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
			// If resolving the directory throws, a storage folder named fonts is used instead.
			dir = StorageUtils.getStorageDir("fonts");
		}
		return dir;
	}
	
	public final List<String> loadFontList(boolean stopWhenFull, List<String> fontList, String langCode) {
		Queue<String> pending = null;
		try {
			Resources res = ViewHelper.activity.getResources();
			Configuration cfg = res.getConfiguration();
			Locale locale = cfg.locale;
			if (locale == null) {
				return fontList;
			}
			if (langCode == null) {
				langCode = locale.toString();
			}
			if (fontList != null) {
				fontNames = fontList;
			}
			String fontLocale = FontPickerView.toFontLocale(FontPickerView.getLangCode());
			if (fontLocale == null) {
				// With stopWhenFull false the names are recorded and no thread starts;
				// FontPickerView takes this path, passing its own list and getting the same list
				// back with the URLs appended, with downloading left false.
				pending = collectMissingFonts(!stopWhenFull);
			}
			if (stopWhenFull) {
				if (pending != null) {
					downloading = true;
					Thread thread = new FontDownloader(this, pending);
					thread.start();
				}
			}
			else {
				downloading = false;
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return fontList;
	}
}
