/*
 * Loads focus.mp3 and shutter.mp3 from the assets into the owner's SoundPool on its own thread and
 * stores the ids in soundIds slots 0 and 1; until a slot is written, playSound skips that sound.
 */
package com.zenmelin.camera;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.zenmelin.generic.view.ViewHelper;

class SoundLoader extends Thread {

	private final FocusController owner;

	SoundLoader(FocusController t) {
		super();

		owner = t;
	}

	@Override
	public final void run() {
		try {
			AssetManager manager = ViewHelper.activity.getAssets();

			AssetFileDescriptor focus = manager.openFd("focus.mp3");
			owner.soundIds [0] = owner.soundPool.load(focus, 1);
			focus.close();

			AssetFileDescriptor shutter = manager.openFd("shutter.mp3");
			owner.soundIds [1] = owner.soundPool.load(shutter, 1);
			shutter.close();
		}
		catch (Exception e) {}
	}

}
