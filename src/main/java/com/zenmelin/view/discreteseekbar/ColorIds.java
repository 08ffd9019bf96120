/*
 * Holds fixed int colour resource ids for the seek bar package. SeekBarIndicator passes
 * hidden_color to getColorStateList, so each value has to equal an id in the app's generated
 * resources.
 */
package com.zenmelin.view.discreteseekbar;

public final class ColorIds {
	public static final int dsb_disabled_color = 0x7f0b0051;
	public static final int dsb_progress_color = 0x7f0b004f;
	public static final int dsb_progress_color_list = 0x7f0b0063;
	public static final int dsb_ripple_color_focused = 0x7f0b0053;
	public static final int dsb_ripple_color_list = 0x7f0b0064;
	public static final int dsb_ripple_color_pressed = 0x7f0b0052;
	public static final int dsb_track_color = 0x7f0b0050;
	public static final int dsb_track_color_list = 0x7f0b0065;
	public static final int hidden_color = 0x7f0b0066;
	public static final int my_floater_color = 0x7f0b0067;
	public static final int my_progress_color = 0x7f0b0068;
}
