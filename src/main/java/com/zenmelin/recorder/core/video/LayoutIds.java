/*
 * Gives 76 fixed int values names that other code can use instead of the raw numbers, with no
 * methods and no state that changes. The values rise strictly in declaration order from 2130903040
 * to 2130903201, so no two fields share a number. That whole span lies below every value in
 * ViewIds and StringIds, so a number taken from here can never equal one of theirs.
 */
package com.zenmelin.recorder.core.video;

/**
 * Every member is a static final int set from a literal, which makes each one a constant
 * expression that javac copies into any class reading it. Changing a value here therefore has no
 * effect on callers until they are recompiled as well.
 */
public final class LayoutIds {

    /**
     * The 25 abc_ fields down to abc_simple_dropdown_hint take the consecutive values 2130903040
     * through 2130903064, the lowest in this class, and activity_main continues that run at
     * 2130903065.
     */
    public static final int abc_action_bar_title_item = 2130903040;

    public static final int abc_action_bar_up_container = 2130903041;

    public static final int abc_action_bar_view_list_nav_layout = 2130903042;

    public static final int abc_action_menu_item_layout = 2130903043;

    public static final int abc_action_menu_layout = 2130903044;

    public static final int abc_action_mode_bar = 2130903045;

    public static final int abc_action_mode_close_item_material = 2130903046;

    public static final int abc_activity_chooser_view = 2130903047;

    public static final int abc_activity_chooser_view_list_item = 2130903048;

    public static final int abc_alert_dialog_material = 2130903049;

    public static final int abc_dialog_title_material = 2130903050;

    public static final int abc_expanded_menu_layout = 2130903051;

    public static final int abc_list_menu_item_checkbox = 2130903052;

    public static final int abc_list_menu_item_icon = 2130903053;

    public static final int abc_list_menu_item_layout = 2130903054;

    public static final int abc_list_menu_item_radio = 2130903055;

    public static final int abc_popup_menu_item_layout = 2130903056;

    public static final int abc_screen_content_include = 2130903057;

    public static final int abc_screen_simple = 2130903058;

    public static final int abc_screen_simple_overlay_action_mode = 2130903059;

    public static final int abc_screen_toolbar = 2130903060;

    public static final int abc_search_dropdown_item_icons_2line = 2130903061;

    public static final int abc_search_view = 2130903062;

    public static final int abc_select_dialog_material = 2130903063;

    public static final int abc_simple_dropdown_hint = 2130903064;

    public static final int activity_main = 2130903065;

    /**
     * Values jump from 2130903065 to 2130903072 here, so 2130903066 to 2130903071 belong to no
     * field in this class. Later jumps work the same way, such as layout_ask_discard at 2130903079
     * followed by layout_camera_activity at 2130903081.
     */
    public static final int file_selector = 2130903072;

    public static final int file_selector_item = 2130903073;

    public static final int file_selector_line = 2130903074;

    public static final int layout_about = 2130903075;

    public static final int layout_about_icons = 2130903076;

    public static final int layout_app_themes = 2130903077;

    public static final int layout_app_themes_header = 2130903078;

    public static final int layout_ask_discard = 2130903079;

    public static final int layout_camera_activity = 2130903081;

    public static final int layout_confirm_deletion = 2130903094;

    public static final int layout_editor = 2130903099;

    public static final int layout_emoji_about = 2130903101;

    public static final int layout_entry = 2130903104;

    public static final int layout_example = 2130903105;

    public static final int layout_file_select = 2130903106;

    public static final int layout_gallery = 2130903115;

    public static final int layout_gallery_group = 2130903116;

    public static final int layout_gallery_image = 2130903117;

    public static final int layout_gallery_layout = 2130903119;

    public static final int layout_genereic_message = 2130903120;

    public static final int layout_info = 2130903127;

    public static final int layout_info_page = 2130903128;

    public static final int layout_loading = 2130903136;

    public static final int layout_loading_large = 2130903137;

    public static final int layout_ok_cancel_linear = 2130903148;

    public static final int layout_ok_cancel_merge = 2130903149;

    public static final int layout_photo_viewer = 2130903165;

    public static final int layout_photo_viewer_info = 2130903166;

    public static final int layout_rating = 2130903167;

    public static final int layout_shadow = 2130903175;

    public static final int layout_shadow_header = 2130903176;

    public static final int layout_video_frame = 2130903181;

    public static final int layout_video_frame_item = 2130903182;

    public static final int layout_video_list = 2130903183;

    public static final int layout_video_list_item = 2130903184;

    public static final int layout_video_player_fragment = 2130903185;

    public static final int layout_video_record = 2130903186;

    public static final int main = 2130903188;

    /**
     * notification_media_action through notification_template_part_time hold the eight consecutive
     * values 2130903189 to 2130903196. 2130903197 is skipped before select_dialog_item_material.
     */
    public static final int notification_media_action = 2130903189;

    public static final int notification_media_cancel_action = 2130903190;

    public static final int notification_template_big_media = 2130903191;

    public static final int notification_template_big_media_narrow = 2130903192;

    public static final int notification_template_lines = 2130903193;

    public static final int notification_template_media = 2130903194;

    public static final int notification_template_part_chronometer = 2130903195;

    public static final int notification_template_part_time = 2130903196;

    public static final int select_dialog_item_material = 2130903198;

    public static final int select_dialog_multichoice_material = 2130903199;

    public static final int select_dialog_singlechoice_material = 2130903200;

    /**
     * This last field also holds the largest value, 2130903201, which is 161 above the first. The
     * 76 fields therefore use fewer than half of the 162 integers in that span, and ascending
     * order is kept only if a new field goes in at the place its number belongs.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903201;

}
