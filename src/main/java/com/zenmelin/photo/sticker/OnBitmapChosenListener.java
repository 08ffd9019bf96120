/*
 * Callback that receives the bitmap picked as a sticker.
 */
package com.zenmelin.photo.sticker;

import android.graphics.Bitmap;

/**
 * Hears the sticker image chosen in the EmojiPanel.
 */
public interface OnBitmapChosenListener {
	void onBitmapChosen(Bitmap bitmap);
}
