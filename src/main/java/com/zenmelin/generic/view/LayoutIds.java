/*
 * Holds named int ids for layouts as public static final fields, referenced by name elsewhere.
 * Most fields have inline values and are compile-time constants copied into calling code.
 * Thirteen, including file_selector_item and the layout_info, layout_loading and layout_rating
 * ids, are blank finals whose values are set in the static block when the class is initialized.
 */
package com.zenmelin.generic.view;

public final class LayoutIds {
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
    public static final int file_selector = 2130903072;
    /**
     * Blank final: Java rejects the class unless the static block below assigns this exactly once.
     */
    public static final int file_selector_item;
    public static final int file_selector_line = 2130903074;
    /**
     * Like the other uninitialized fields below, this is not a constant expression, so it cannot
     * be a switch case label or an annotation value.
     */
    public static final int layout_about;
    public static final int layout_app_themes;
    public static final int layout_app_themes_header;
    public static final int layout_ask_discard;
    public static final int layout_confirm_deletion;
    public static final int layout_editor = 2130903099;
    public static final int layout_example = 2130903105;
    public static final int layout_file_select;
    public static final int layout_genereic_message;
    public static final int layout_info;
    public static final int layout_info_page;
    /**
     * Reading layout_loading from other code triggers initialization of this class, since its
     * value is not inlined into the reader.
     */
    public static final int layout_loading;
    public static final int layout_loading_large;
    public static final int layout_ok_cancel_linear = 2130903148;
    public static final int layout_ok_cancel_merge = 2130903149;
    public static final int layout_rating;
    /**
     * layout_shadow and the other inline values are copied into callers at compile time, so after
     * a change here those callers must be rebuilt to see it.
     */
    public static final int layout_shadow = 2130903175;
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
    public static final int support_simple_spinner_dropdown_item = 2130903201;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // Each assignment must match a blank final declared above; leaving one out or assigning
        // one twice is a compile error, and a changed value reaches callers without recompiling
        // them.
        file_selector_item = 2130903073;
        layout_about = 2130903075;
        layout_app_themes = 2130903077;
        layout_app_themes_header = 2130903078;
        layout_ask_discard = 2130903079;
        layout_confirm_deletion = 2130903094;
        layout_file_select = 2130903106;
        layout_genereic_message = 2130903120;
        layout_info = 2130903127;
        layout_info_page = 2130903128;
        layout_loading = 2130903136;
        layout_loading_large = 2130903137;
        layout_rating = 2130903167;
    }
}
