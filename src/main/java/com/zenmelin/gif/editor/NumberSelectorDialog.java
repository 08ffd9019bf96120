/*
 * Dialog for picking a frame's delay in milliseconds as three digits of seconds: units, tenths and
 * hundredths. toggle inflates the layout, splits the current value into DigitSelectors, shows the
 * frame's thumbnail and binds the apply-to-all checkbox. OK or Cancel reports through
 * NumberSelectorListener and then calls toggle again.
 */
package com.zenmelin.gif.editor;

import android.media.ThumbnailUtils;
import android.view.View;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.bitmap.BitmapUtils;

public class NumberSelectorDialog extends ViewHelper {

	private NumberSelectorListener listener;
	private int position;
	private int value;
	private DigitSelector[] digits;
	
	public NumberSelectorDialog(NumberSelectorListener listener, int position, int value) {
		this.listener = listener;
		this.position = position;
		this.value = value;
	}
	
	private final void showThumbnail() {
		try {
			final int h = calcRowHeight(4);
			findImageView(currentView, R.id.thumbnail).setImageBitmap(
					ThumbnailUtils.extractThumbnail(BitmapUtils.loadScaledBitmap(FrameStore.savedPaths.get(position), h), h, h));
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	private final void setupDigits() {
		try {
			final int[] dig = {R.id.selector_1, R.id.selector_2, R.id.selector_3};
			digits = new DigitSelector[dig.length];
			// 1250 ms gives "1.25", so digits 1, 2, 5; 500 ms gives "0.5", a one-digit fraction,
			// so the hundredths digit is 0.
			final String sval = Float.toString(value/1000f);
			final int idx = sval.indexOf(".");
			digits[0] = new DigitSelector(NumberSelectorDialog.this, 0, findViewGroup(currentView, dig[0]), Integer.valueOf(sval.substring(0, idx)));
			// Any fraction not exactly two digits long takes the else branch and keeps only the
			// tenths, so "1.255" yields 1, 2, 0.
			if (sval.substring(idx + 1, sval.length()).length() == 2) {
				digits[1] = new DigitSelector(NumberSelectorDialog.this, 1, findViewGroup(currentView, dig[1]), Integer.valueOf(sval.substring(idx + 1, idx + 2)));
				digits[2] = new DigitSelector(NumberSelectorDialog.this, 2, findViewGroup(currentView, dig[2]), Integer.valueOf(sval.substring(idx + 2, idx + 3)));
			}
			else {
				digits[1] = new DigitSelector(NumberSelectorDialog.this, 1, findViewGroup(currentView, dig[1]), Integer.valueOf(sval.substring(idx + 1, idx + 2)));
				digits[2] = new DigitSelector(NumberSelectorDialog.this, 2, findViewGroup(currentView, dig[2]), 0);
			}
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	@Override
	public final void toggle() {
		currentView = showInContainer(R.layout.layout_number_selector_small);
		if (currentView != null) {
			setClickListenerAll(currentView, this, R.id.ok, R.id.cancel);
			setupDigits();
			showThumbnail();
			// The fixed id keys this checkbox's state in ValueDatabase.
			bindCheckBox(currentView, R.id.checkbox, new PhotoCheckListener(currentView, 1474559558256L));
		}
	}

	@Override
	public final void onClick(View v) {
		final int id = v.getId();
		clearClickListeners(currentView, R.id.ok, R.id.cancel);
		if (id == R.id.ok) {
			final boolean applyToAll = findCheckBox(currentView, R.id.checkbox).isChecked();
			// Rebuilds milliseconds from the digits: 1, 2, 5 gives 1000 + 200 + 50 = 1250.
			listener.onResult(position, 1000 * digits[0].digit + 100 * digits[1].digit + 10 * digits[2].digit, applyToAll);
		}
		else
			listener.onCancel();
		toggle();
	}

}
