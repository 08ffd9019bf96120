/*
 * Keeps an apply-to-all checkbox tied to a boolean in ValueDatabase keyed by a fixed id: the
 * constructor loads the stored state, false if none, and appends the saved-frame count to the
 * label, and each later toggle writes the new state back.
 */
package com.zenmelin.gif.editor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ValueDatabase;
import com.zenmelin.generic.view.ViewHelper;

public class PhotoCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	private final long photoId;

	public PhotoCheckListener(View view, long id) {
		photoId = id;
		try {
			CheckBox b = ViewHelper.findCheckBox(view, R.id.checkbox);
			b.setChecked(ValueDatabase.getBooleanValueOr(id, false));
			b.append(" (" + ViewHelper.getFormattedString(R.string.n_photos, FrameStore.savedPaths.size()) + ")");
		} 
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		ValueDatabase.putBooleanValue(photoId, checked);
	}

}
