/*
 * Places a chosen bitmap on a frame as a draggable image view, then resizes or rotates it from the
 * shared seek bar. addBitmap must run before the bar is used, because onProgressChanged works on
 * the image view that addBitmap creates.
 */
package com.zenmelin.photo.sticker;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.DraggableWidget;
import com.zenmelin.photo.WidgetEditListener;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;

/**
 * Draggable sticker image on a frame. The shared seek bar sets its size, in percent of the image,
 * and its rotation.
 */
public class StickerEditor extends DraggableWidget {

	private ImageView imageView;
	private int bitmapWidth;
	private int bitmapHeight;
	private int sizePercent = 100;

	public StickerEditor(WidgetEditListener listener, View rootView, int index) {
		super(listener, rootView, index, false);
	}

	public void addBitmap(Bitmap bitmap, int containerId) {
		imageView = new ImageView(ViewHelper.activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(bitmap);
		// The original pixel size is kept so that every size change scales from it and successive
		// changes never compound.
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		imageView.setLayoutParams(new ViewGroup.LayoutParams(bitmapWidth, bitmapHeight));
		addWidget(imageView, containerId);
	}

	@Override
	protected void onSizeClick() {
		showSetting(R.id.widget_size, 300, 10, sizePercent, R.string.size);
	}

	@Override
	public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
		// Only drags by the user resize or rotate; changes set from code are ignored.
		if (!fromUser) return;
		ViewHelper.setTextString(rootView.findViewById(R.id.seekbar_layout), R.id.bottom_setting_value, progress + "");
		if (activeControl == R.id.widget_size) {
			sizePercent = progress;
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// Multiplying before dividing keeps precision: a 200 by 120 bitmap at 35 gives 70 by
			// 42.
			params.width = bitmapWidth * progress / 100;
			params.height = bitmapHeight * progress / 100;
			imageView.setLayoutParams(params);
		} else {
			// Any control other than size sets the rotation, in degrees, to the bar value.
			imageView.setRotation(progress);
		}
	}
}
