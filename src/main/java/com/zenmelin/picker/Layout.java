/*
 * Assigns a fixed int value to each name in an alphabetical list, for other code to read as
 * Layout.name. Most fields carry inline constant initializers, which javac copies into the classes
 * that read them. Eight are blank finals set in the static initializer, so they are read at run
 * time and only after Layout is initialized. There are no methods and no other state.
 */
package com.zenmelin.picker;

/**
 * Final with only static fields; the implicit public constructor would produce an object with no
 * state.
 */
public final class Layout {

	/**
	 * Inline constant. Every value in this class starts with 0x7f03, and the 25 abc_ fields run in
	 * steps of one from 0x7f030000 to 0x7f030018, in the same order as their names.
	 */
	public static final int abc_action_bar_title_item = 0x7f030000;
	public static final int abc_action_bar_up_container = 0x7f030001;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
	public static final int abc_action_menu_item_layout = 0x7f030003;
	public static final int abc_action_menu_layout = 0x7f030004;
	public static final int abc_action_mode_bar = 0x7f030005;
	public static final int abc_action_mode_close_item_material = 0x7f030006;
	public static final int abc_activity_chooser_view = 0x7f030007;
	public static final int abc_activity_chooser_view_list_item = 0x7f030008;
	public static final int abc_alert_dialog_material = 0x7f030009;
	public static final int abc_dialog_title_material = 0x7f03000a;
	public static final int abc_expanded_menu_layout = 0x7f03000b;
	public static final int abc_list_menu_item_checkbox = 0x7f03000c;
	public static final int abc_list_menu_item_icon = 0x7f03000d;
	public static final int abc_list_menu_item_layout = 0x7f03000e;
	public static final int abc_list_menu_item_radio = 0x7f03000f;
	public static final int abc_popup_menu_item_layout = 0x7f030010;
	public static final int abc_screen_content_include = 0x7f030011;
	public static final int abc_screen_simple = 0x7f030012;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
	public static final int abc_screen_toolbar = 0x7f030014;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
	public static final int abc_search_view = 0x7f030016;
	public static final int abc_select_dialog_material = 0x7f030017;
	public static final int abc_simple_dropdown_hint = 0x7f030018;
	public static final int activity_main = 0x7f030019;
	public static final int file_selector = 0x7f030020;
	public static final int file_selector_item = 0x7f030021;
	public static final int file_selector_line = 0x7f030022;
	public static final int layout_about = 0x7f030023;
	public static final int layout_about_icons = 0x7f030024;
	public static final int layout_app_themes = 0x7f030025;
	public static final int layout_app_themes_header = 0x7f030026;
	public static final int layout_ask_discard = 0x7f030027;
	public static final int layout_confirm_deletion = 0x7f030036;
	public static final int layout_editor = 0x7f03003b;
	public static final int layout_emoji_about = 0x7f03003d;
	/**
	 * Blank final, set to 0x7f030040 in the static block. It is not a constant expression, so it
	 * cannot be a case label, and the first read from another class triggers Layout's
	 * initialization.
	 */
	public static final int layout_entry;
	public static final int layout_example = 0x7f030041;
	public static final int layout_file_select = 0x7f030042;
	/**
	 * The four layout_gallery fields are blank finals, assigned 0x7f03004b, 0x7f03004c, 0x7f03004d
	 * and 0x7f03004f below.
	 */
	public static final int layout_gallery;
	public static final int layout_gallery_group;
	public static final int layout_gallery_image;
	public static final int layout_gallery_layout;
	public static final int layout_genereic_message = 0x7f030050;
	public static final int layout_info = 0x7f030057;
	public static final int layout_info_page = 0x7f030058;
	public static final int layout_loading = 0x7f030060;
	public static final int layout_loading_large = 0x7f030061;
	public static final int layout_ok_cancel_linear = 0x7f03006c;
	public static final int layout_ok_cancel_merge = 0x7f03006d;
	public static final int layout_photo_viewer;
	public static final int layout_photo_viewer_info;
	public static final int layout_rating = 0x7f03007f;
	public static final int layout_shadow = 0x7f030087;
	public static final int layout_shadow_header = 0x7f030088;
	/**
	 * main is a blank final, set below to 0x7f030094, one less than notification_media_action at
	 * 0x7f030095.
	 */
	public static final int main;
	public static final int notification_media_action = 0x7f030095;
	public static final int notification_media_cancel_action = 0x7f030096;
	public static final int notification_template_big_media = 0x7f030097;
	public static final int notification_template_big_media_narrow = 0x7f030098;
	public static final int notification_template_lines = 0x7f030099;
	public static final int notification_template_media = 0x7f03009a;
	public static final int notification_template_part_chronometer = 0x7f03009b;
	public static final int notification_template_part_time = 0x7f03009c;
	public static final int select_dialog_item_material = 0x7f03009e;
	public static final int select_dialog_multichoice_material = 0x7f03009f;
	public static final int select_dialog_singlechoice_material = 0x7f0300a0;
	/**
	 * Last inline constant. Because it is inlined into callers, changing its value means
	 * recompiling every class that reads it.
	 */
	public static final int support_simple_spinner_dropdown_item = 0x7f0300a1;

	static {
		// Runs once at class initialization and assigns each of the eight blank finals exactly
		// once. Removing a line here would fail compilation, since a static final must be
		// definitely assigned.
		layout_entry = 0x7f030040;
		layout_gallery = 0x7f03004b;
		layout_gallery_group = 0x7f03004c;
		layout_gallery_image = 0x7f03004d;
		layout_gallery_layout = 0x7f03004f;
		layout_photo_viewer = 0x7f03007d;
		layout_photo_viewer_info = 0x7f03007e;
		// Assigned last; its value falls among the inline notification_ constants, not after the
		// other values in this block.
		main = 0x7f030094;
	}

}
