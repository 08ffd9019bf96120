/*
 * Mutable settings passed to picker, gallery and video screens: which container to use, which
 * CursorSource to read, which paths start selected, and which callbacks receive results. The list
 * constructor wraps paths in a ListCursorSource, while create fills only the callback fields and
 * name.
 */
package com.zenmelin.picker;

import android.app.Activity;

import com.zenmelin.gallery.CursorItemCallback;
import com.zenmelin.generic.view.CompletionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PickerConfig {

	public boolean showHeader = true;

	public Launchable context;

	public List<String> selectedPaths;
	public boolean cameraMode;
	public int containerId;
	public String title;
	public String subtitle;
	public CursorSource source;
	public Callback host;
	public Object sourceType;
	public List<String> paths;
	public CompletionListener screen;
	public boolean multiSelect = false;
	public int maxCount = -1;
	public CursorItemCallback reporter;
	public int columns = 0;
	public int albumPosition = 0;
	public int maxSize = 0;
	public Map<String,Object> options;
	public String name;
	
	public PickerConfig() { }
	
	public PickerConfig(Activity activity, int resId, CursorSource source) {
		// Throws ClassCastException unless the activity implements Launchable.
		this((Launchable) activity, resId, source);
	}
	
	public PickerConfig(Launchable launchable, int resId, CursorSource source) {
		context = launchable;
		containerId = resId;
		this.source = source;
	}
	
	public PickerConfig(Launchable context, int resId, CursorSource source, boolean cameraMode) {
		this.context = context;
		containerId = resId;
		this.source = source;
		this.cameraMode = cameraMode;
	}
	

	public PickerConfig(Launchable context, int resId, List<String> paths, String title, List<String> selected, boolean preselectAll, boolean cameraMode) {
		this(context, resId, new ListCursorSource(paths), cameraMode);
		this.title = title;
		sourceType = "camera";
		// A passed-in selected list is used as is, not copied, so preselectAll adds to the
		// caller's list, and paths already in it are added again.
		selectedPaths = selected == null ? new ArrayList<String>() : selected; 
		this.paths = paths;
		
		if(preselectAll) {
			for(String p : paths) selectedPaths.add(p);
		}
	}
	
	public static PickerConfig create(Activity activity, CursorItemCallback callback, String name) {
		PickerConfig pickerConfig = new PickerConfig();
		// Both casts throw ClassCastException unless the activity implements CompletionListener
		// and Callback.
		pickerConfig.screen = (CompletionListener) activity;
		pickerConfig.host = (Callback) activity;
		pickerConfig.reporter = callback;
		pickerConfig.name = name;
		return pickerConfig;
	}
	
}
