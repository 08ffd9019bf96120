/*
 * Gives code in this package the style resource id of the full-screen camera theme.
 */
package com.zenmelin.recorder.core.video;

import com.zenmelin.animated.gif.maker.R;

/**
 * Style resource ids of the capture and player screens.
 */
public final class StyleIds {
	public static final int camera_activity_fullScreenTheme = R.style.camera_activity_fullScreenTheme;
}
