/*
 * Fixed int style resource ids, among them the seek bar and indicator text styles. Each has to
 * equal the app's generated id to resolve.
 */
package com.zenmelin.view.discreteseekbar;

public final class StyleIds {
	public static final int AppBaseTheme = 0x7f0a0000;
	public static final int AppTheme = 0x7f0a0001;
	public static final int CustomFloaterTextAppearance = 0x7f0a0137;
	public static final int TwoWayView = 0x7f0a0138;
	public static final int Widget_DiscreteIndicatorTextAppearance = 0x7f0a0136;
	public static final int Widget_DiscreteSeekBar = 0x7f0a0135;
	public static final int shadow_dialog_theme = 0x7f0a0139;
}
