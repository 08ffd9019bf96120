/*
 * Shows the font grid and keeps fontPaths, the list that item positions index: imported font paths
 * come first, followed by catalog download URLs when the language has no font locale, or by asset
 * entries under fonts/<locale> when it has one. Imports persist as empty marker files in a private
 * directory, each named by the absolute path with '/' replaced by '^'. Tapping an item opens a
 * FontActionPanel when its font file is on disk, or starts a FontInstallThread for a missing
 * locale font. Per-row caches of slotCount entries are indexed by position modulo their length and
 * reset to -1 whenever the list changes.
 */
package com.zenmelin.photo.text;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.FileSelectDialog;
import com.zenmelin.generic.view.FileSelectedListener;
import com.zenmelin.generic.view.IndexListener;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.FileUtils;
import com.zenmelin.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FontPickerView extends ViewHelper implements AdapterView.OnItemClickListener, IndexListener, FileSelectedListener, LanguageListener, Runnable {
	
	/**
	 * Static, so every instance shares it; findDownloadUrl advances it on each lookup.
	 */
	private static int counter;
	private String langCode;
	File fontDir = FontCatalog.getFontDir();
	List<String> fontPaths = new ArrayList<String>();
	Queue<String> pendingPaths = new ConcurrentLinkedQueue<String>();
	private FontDownloadThread refreshThread = new FontDownloadThread(this);
	AssetManager assets = activity.getAssets();
	/**
	 * File names with a download in flight; onItemClick checks it so a second tap on the same item
	 * does not start another download.
	 */
	Set<String> installing = new HashSet<String>();
	TextStyleAdapter fontAdapter;
	protected final MagicEditView editView;
	/**
	 * Declared before the arrays below so their initializers read 30, because Java runs field
	 * initializers in textual order.
	 */
	int slotCount = 30;
	Typeface[] typefaces = new Typeface[slotCount];
	int[] slotIds = new int[slotCount];
	TextStyleRowHolder[] holders = new TextStyleRowHolder[slotCount];
	
	volatile boolean downloadBusy;
	private ViewHelper host;
	
	public FontPickerView(ViewHelper host, MagicEditView editView) {
		this.editView = editView;
		this.host = host;
		for (int i = 0; i < slotCount; i++) {
			slotIds[i] = -1;
		}
	}

	public static final String toFontLocale(String langCode) {
		if (langCode != null) {
			// Only the language prefix counts, e.g. zh_cn and zh_hk both map to zh_tw, while en_us
			// gives null, which selects the catalog path.
			if (langCode.startsWith("zh")) return "zh_tw";
			if (langCode.startsWith("ko")) return "ko_kr";
			if (langCode.startsWith("ja")) return "ja_jp"; 
		}
		return null;
	}
	
	private final String findDownloadUrl(String filePath, String targetName) {
		String url = null;
		try {
			InputStream in = assets.open(filePath);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(targetName)) {
					in.close();
					String[] stringList = line.split("\\s+");
					// rotate through the ids listed after the file name
					int idx = 1 + counter++ % (stringList.length - 1);
					if (idx <= 6) {
						StringBuffer buf = new StringBuffer("https://www.dropbox.com/s/").append(stringList[idx]).append("/").append(targetName).append("?dl=1");
						url = buf.toString();
					}
					break;
				}
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return url;
	}
	
	public static final String getLangCode() {
		try {
			// The stored preference wins over the device locale and the result is lowercased; any
			// failure falls back to en_us.
			String langCode = getStringPref("lang_code", activity.getResources().getConfiguration().locale.toString()).toLowerCase(Locale.getDefault());
			return langCode;
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
			return "en_us";
		}
	}
	
	public static final boolean isCjkLocale() {
		try {
			String[] tokens = {"ja", "jp", "ko", "kr"};
			String langCode = getLangCode();
			for (String token : tokens) {
				if (langCode.contains(token)) return true;
			}
		}
		catch (Exception e) {
			return false;
		}
		return false;
	}
	
	static boolean isFontFile(String name) {
		return name.endsWith(".ttf") || name.endsWith(".woff");
	}
	
	final String fontFileName(String downloadPath) {
		// An asset entry named x.png maps to x.ttf in fontDir; names without .png are kept as they
		// are.
		return FileUtils.fileNameFromUrl(downloadPath).replace(".png", ".ttf");
	}
	
	private final void scanImported() {
		try {
			File[] files = getImportDir().listFiles();
			if (files != null) {
				for (File file : files) {
					if (file != null) {
						String path = file.getName();
						// Reverses the marker naming used in onFileSelected, turning '^' back into
						// '/' to get the absolute path; imports whose file has since been deleted
						// are skipped.
						path = StringUtils.replaceAll(path, "^", "/");
						if (isFontFile(path) && (new File(path)).exists()) {
							fontPaths.add(path);
						}
					}
				}
			}
		} 
		catch (Exception e) {
			
		}
	}
	
	private final void reloadFonts() {
		try {
			// Imported fonts are scanned first so they stay ahead of catalog or asset entries.
			fontPaths.clear();
			scanImported();
			
			String fontLocale = toFontLocale(langCode);
			if (fontLocale == null) {
				FontCatalog catalog = new FontCatalog();
				fontPaths = catalog.loadFontList(false, fontPaths, langCode);
				// refreshThread is non-null from its field initializer on, so each reload starts a
				// fresh FontDownloadThread.
				if (refreshThread != null) {
					downloadBusy = true;
					refreshThread = new FontDownloadThread(this);
					refreshThread.start();
				}
			}
			else {
				String assetFolder = "fonts/" + fontLocale; 
				String[] fontFiles = assets.list(assetFolder);
				for (String fileName : fontFiles) {
					fontPaths.add(assetFolder + "/" + fileName);
				}
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	private final void resetSlots() {
		for (TextStyleRowHolder holder : holders) {
			if (holder != null) {
				holder.position = -1;
			}
		}
		if (typefaces != null) {
			for (int i = 0; i < slotIds.length; i++) {
				slotIds[i] = -1;
			}
		}
	}
	
	@Override
	public final void toggle() {
		currentView = showInContainer(R.layout.layout_photo_text_fonts);
		if (currentView != null) {
			host.hideView();
			langCode = getLangCode();
			reloadFonts();
			fontAdapter = new TextStyleAdapter(this);
			View gridView = bindGrid(currentView, R.id.gridview, this, fontAdapter);
			int gridHeight = baseHeight * 2 / 3;
			gridView.getLayoutParams().height = gridHeight;
			ViewHelper.setClickListenerAll(currentView, this, R.id.cancel, R.id.import_fonts, R.id.language_setting);
		}
		else {
			host.showView();
			downloadBusy = false;
		}
	}



	@Override
	public void onIndexSelected(int index) {
		
	}
	
	@Override
	public void onFileSelected(File file) {
		try {
			if (file != null && isFontFile(file.getName())) {
				String path = file.getAbsolutePath();
				String flag = StringUtils.replaceAll(path, "/", "^");
				// The marker's name encodes the full path, e.g. /sdcard/a.ttf becomes
				// ^sdcard^a.ttf, which scanImported decodes on the next reload.
				FileUtils.writeText(new File(getImportDir(), flag), "");
				fontPaths.add(0, file.getAbsolutePath());
				// The insert at index 0 shifts every position by one, so cached slots are reset
				// before the grid refreshes.
				resetSlots();
				fontAdapter.notifyDataSetChanged();   
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	@Override
	public void onIndexChanged(int index) {
		fontAdapter = new TextStyleAdapter(this);
		ViewHelper.bindListView(currentView, R.id.listview, fontAdapter, this);
	}
	
	public final File getImportDir() {
		return activity.getDir("imported_fonts", Context.MODE_PRIVATE);
	}
	
	public final void removeFont(File file) {
		try {
			String path = file.getAbsolutePath();
			String flag = StringUtils.replaceAll(path, "/", "^");
			new File(getImportDir(), flag).delete();
			// Only the first matching path is removed; FontActionPanel refreshes the adapter after
			// this returns.
			for (int i = 0; i < fontPaths.size(); i++) {
				if (fontPaths.get(i).equals(path)) {
					fontPaths.remove(i);
					break;
				}
			}
			resetSlots();
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onLanguageSelected(String localeCode) {
		try {
			if (!localeCode.equals(langCode)) {
				langCode = localeCode;
				// The preference is saved before getFontDir runs, because it reads the language
				// back through getLangCode and would otherwise pick the old folder.
				setStringPref("lang_code", localeCode);
				fontDir = FontCatalog.getFontDir();
				resetSlots();
				reloadFonts();
				fontAdapter.notifyDataSetChanged();
			}
		} 
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel:
			toggle();
			break;
		case R.id.import_fonts:
			try {
				new FileSelectDialog(this, "fonts", new String[] { "ttf", "woff"}).toggle();
			}
			catch (Exception e) {
				CrashReporter.reportException(e);
			}
			break;
		case R.id.language_setting:
			new LanguageSelectPage(this, langCode).toggle();
			break;
		}
	}
	
	public final void clearSlot(int position) {
		try {
			if (holders[position % holders.length] != null) {
				holders[position % holders.length].position = -1;
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = fontPaths.get(position);
		if (isFontFile(path)) {
			// An entry with a font extension is either a catalog URL, whose file lives in fontDir
			// and cannot be uninstalled from the panel, or an imported path used as it is.
			boolean downloadMode = path.startsWith("https:") || path.startsWith("http:");
			File file = downloadMode ? new File(fontDir, FileUtils.fileNameFromUrl(path)) :  new File(path);
			FontActionPanel fap = new FontActionPanel(this, fontAdapter, editView, file, false, position, !downloadMode);
			fap.toggle();
		}
		else {
			// Other entries are locale assets; the panel opens only once the matching .ttf is in
			// fontDir.
			File file = new File(fontDir, fontFileName(path));
			if (file.exists()) {
				FontActionPanel fap = new FontActionPanel(this, fontAdapter, editView, file, true, position, true);
				fap.toggle();
			}
			else {
				try {
					String shortName = file.getName();
					// A download starts only when online and when none is already in flight for
					// this name; the list file is fonts/<locale>.txt, e.g. fonts/ja_jp.txt.
					if (checkNetworkToast(true) && !installing.contains(shortName)) {
						String fileList = "fonts/" + toFontLocale(langCode) + ".txt";
						String url = findDownloadUrl(fileList, shortName);
						installing.add(shortName);
						swapVisibility(view, R.id.install_loading, R.id.install_text);
						if (url != null) {
							Thread thread = new FontInstallThread(this, url, file, shortName, position);
							thread.start();
						}
					}
				}
				catch (Exception e) {
					
				}
			}
		}
	}
	
	@Override
	public void run() {
		try {
			fontAdapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			
		}
	}
	
}
