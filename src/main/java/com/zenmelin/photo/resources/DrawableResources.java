/*
 * Holds fixed integer IDs, named for drawables, as public static final int fields read by other
 * code through the class name. There are no methods and no instance state. Most fields are given
 * their value where they are declared, which makes them compile-time constants that other classes
 * inline when compiled. The ten fields declared near the end are blank finals assigned in the
 * static initializer, so they are read at run time after the class initializes. The values sit in
 * one range but are not all consecutive and not in declaration order, so each ID must be taken
 * from its own field.
 */
package com.zenmelin.photo.resources;

/**
 * Final with only static fields, so nothing here depends on creating an instance.
 */
public final class DrawableResources {
    /**
     * From this field down to about, the values run in steps of one from 2130837504 to 2130837563,
     * in declaration order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    public static final int about = 2130837563;
    /**
     * The steps of one end here: about is 2130837563 and app_themes is 2130837565. Adding 1 to
     * about's value therefore does not give app_themes, so no ID may be computed from a neighbor.
     */
    public static final int app_themes = 2130837565;
    public static final int background_blue_green = 2130837570;
    public static final int background_create_new = 2130837576;
    public static final int background_header = 2130837578;
    public static final int background_theme_item = 2130837583;
    public static final int btn_check_off_disabled_holo_light = 2130837594;
    public static final int btn_check_off_focused_holo_dark = 2130837595;
    public static final int btn_check_on_focused_holo_dark = 2130837596;
    /**
     * The cardview_ IDs interleave with the blank finals set further down: brush 2130837626,
     * delete 2130837627, eraser 2130837628, fuzzy_select 2130837629, size 2130837630, swap
     * 2130837631, undo 2130837632, move 2130837633. Moving a field between the two declaration
     * styles therefore changes no value.
     */
    public static final int cardview_header_delete = 2130837627;
    public static final int cardview_header_size = 2130837630;
    public static final int cardview_header_swap = 2130837631;
    public static final int cardview_header_undo = 2130837632;
    public static final int cardview_move = 2130837633;
    /**
     * These five values run in steps of one, from 2130837637 to 2130837641.
     */
    public static final int cast_ic_notification_0 = 2130837637;
    public static final int cast_ic_notification_1 = 2130837638;
    public static final int cast_ic_notification_2 = 2130837639;
    public static final int cast_ic_notification_connecting = 2130837640;
    public static final int cast_ic_notification_on = 2130837641;
    /**
     * These 26 fields run in steps of one, from 2130837647 to 2130837672, in declaration order.
     */
    public static final int common_full_open_on_phone = 2130837647;
    public static final int common_ic_googleplayservices = 2130837648;
    public static final int common_signin_btn_icon_dark = 2130837649;
    public static final int common_signin_btn_icon_disabled_dark = 2130837650;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837651;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837652;
    public static final int common_signin_btn_icon_disabled_light = 2130837653;
    public static final int common_signin_btn_icon_focus_dark = 2130837654;
    public static final int common_signin_btn_icon_focus_light = 2130837655;
    public static final int common_signin_btn_icon_light = 2130837656;
    public static final int common_signin_btn_icon_normal_dark = 2130837657;
    public static final int common_signin_btn_icon_normal_light = 2130837658;
    public static final int common_signin_btn_icon_pressed_dark = 2130837659;
    public static final int common_signin_btn_icon_pressed_light = 2130837660;
    public static final int common_signin_btn_text_dark = 2130837661;
    public static final int common_signin_btn_text_disabled_dark = 2130837662;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837663;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837664;
    public static final int common_signin_btn_text_disabled_light = 2130837665;
    public static final int common_signin_btn_text_focus_dark = 2130837666;
    public static final int common_signin_btn_text_focus_light = 2130837667;
    public static final int common_signin_btn_text_light = 2130837668;
    public static final int common_signin_btn_text_normal_dark = 2130837669;
    public static final int common_signin_btn_text_normal_light = 2130837670;
    public static final int common_signin_btn_text_pressed_dark = 2130837671;
    public static final int common_signin_btn_text_pressed_light = 2130837672;
    /**
     * The values between this one (2130837676) and entry_ads (2130837680) include emoji_select_off
     * at 2130837677 and emoji_select_on at 2130837678, which are assigned in the static block.
     */
    public static final int dialog_frame_shadow = 2130837676;
    public static final int entry_ads = 2130837680;
    public static final int entry_camera = 2130837681;
    public static final int entry_create = 2130837682;
    public static final int entry_photos = 2130837683;
    public static final int entry_record = 2130837684;
    /**
     * The entry_ values go up by one from 2130837680 to 2130837684, then jump to 2130837686 here.
     */
    public static final int entry_video_files = 2130837686;
    public static final int expander_close = 2130837687;
    public static final int expander_open = 2130837688;
    public static final int fab_bg_mini = 2130837689;
    public static final int fab_bg_normal = 2130837690;
    public static final int fb_done = 2130837694;
    public static final int fb_gallery = 2130837695;
    public static final int fb_pause = 2130837699;
    public static final int fb_record = 2130837701;
    public static final int fb_video_file = 2130837705;
    public static final int fb_video_record = 2130837706;
    public static final int feedback = 2130837707;
    public static final int file_selector_back = 2130837708;
    public static final int file_selector_file = 2130837709;
    public static final int file_selector_folder = 2130837710;
    public static final int file_selector_title = 2130837711;
    public static final int gallery_layout_album = 2130837716;
    public static final int gallery_layout_photos = 2130837717;
    public static final int gallery_more = 2130837718;
    /**
     * The header_ values assigned in the static block, 2130837733 to 2130837738, fall just below
     * ic_launcher's 2130837740.
     */
    public static final int ic_launcher = 2130837740;
    public static final int ic_plusone_medium_off_client = 2130837741;
    public static final int ic_plusone_small_off_client = 2130837742;
    public static final int ic_plusone_standard_off_client = 2130837743;
    public static final int ic_plusone_tall_off_client = 2130837744;
    /**
     * These seven values run in steps of one, from 2130837746 to 2130837752. info_header follows
     * at 2130837754, and the blank final info_my_emoji_select is set to 2130837755.
     */
    public static final int indicator_path_circle = 2130837746;
    public static final int indicator_path_heart = 2130837747;
    public static final int indicator_path_oval = 2130837748;
    public static final int indicator_path_oval2 = 2130837749;
    public static final int indicator_path_rect = 2130837750;
    public static final int indicator_path_squre = 2130837751;
    public static final int indicator_path_star = 2130837752;
    public static final int info_header = 2130837754;
    /**
     * The menu_ values are not evenly spaced, for example 2130837763, 2130837764 and then
     * 2130837767. Code must not step through them by arithmetic.
     */
    public static final int menu_brush = 2130837763;
    public static final int menu_drawer_back = 2130837764;
    public static final int menu_eraser = 2130837767;
    public static final int menu_menu = 2130837770;
    public static final int menu_menu_on = 2130837772;
    public static final int menu_none = 2130837773;
    public static final int menu_pressed_new = 2130837776;
    public static final int menu_rotation = 2130837777;
    public static final int menu_select_by_color = 2130837779;
    public static final int menu_selected = 2130837780;
    public static final int menu_state_new = 2130837781;
    public static final int menu_submenu = 2130837782;
    public static final int menu_total_undo = 2130837784;
    public static final int menu_unselected = 2130837785;
    public static final int my_emoji_tab = 2130837786;
    public static final int my_empty = 2130837787;
    /**
     * Out of numeric order: 2130837880 is declared between my_empty (2130837787) and page_off
     * (2130837806), yet it is larger than every value that follows it here.
     */
    public static final int notification_template_icon_bg = 2130837880;
    public static final int page_off = 2130837806;
    public static final int page_on = 2130837807;
    public static final int photo_selected = 2130837808;
    public static final int photo_selected_off = 2130837809;
    public static final int photo_viewer_delete = 2130837810;
    public static final int photo_viewer_info = 2130837811;
    public static final int photo_viewer_info_item = 2130837812;
    public static final int photo_viewer_play = 2130837813;
    public static final int photo_viewer_share = 2130837814;
    public static final int plugin_arrow_left = 2130837816;
    public static final int plugin_arrow_right = 2130837817;
    public static final int powered_by_google_dark = 2130837818;
    public static final int powered_by_google_light = 2130837819;
    public static final int progress = 2130837820;
    public static final int rate = 2130837821;
    public static final int selected_cancel = 2130837827;
    public static final int shadow_header = 2130837831;
    /**
     * These eight values run in steps of one, from 2130837840 to 2130837847.
     */
    public static final int state_checkbox = 2130837840;
    public static final int state_dashboard_item = 2130837841;
    public static final int state_dashboard_item_normal = 2130837842;
    public static final int state_editable = 2130837843;
    public static final int state_gallery_title = 2130837844;
    public static final int state_gallery_title_normal = 2130837845;
    public static final int state_grey_button = 2130837846;
    public static final int state_grey_button_normal = 2130837847;
    public static final int toolbar_dropshadow = 2130837866;
    public static final int trans_arrow = 2130837867;
    /**
     * The video_ fields run in steps of one, from 2130837870 to 2130837876, just after
     * trans_arrow's 2130837867.
     */
    public static final int video_back_large = 2130837870;
    public static final int video_fb_save = 2130837871;
    public static final int video_frames_volume = 2130837872;
    public static final int video_preview_play = 2130837873;
    public static final int video_time = 2130837874;
    public static final int video_widget_edit = 2130837875;
    public static final int video_widget_frames = 2130837876;


    /**
     * These ten fields are blank finals, so they are not compile-time constants. They cannot be
     * switch case labels, and other classes read them at run time rather than inlining them. Each
     * must be assigned exactly once in the static block below, or the class fails to compile.
     */
    public static final int info_my_emoji_select;
    public static final int emoji_select_off;
    public static final int emoji_select_on;
    public static final int cardview_header_fuzzy_select;
    public static final int header_back_style_2;
    public static final int cardview_header_eraser;
    public static final int cardview_header_brush;
    public static final int header_eraser;
    public static final int header_paintbrush;
    public static final int header_select_by_color;

    static {
        // The assignments run in name order, not declaration order. This is harmless because none
        // of them reads another field, so the order of the lines does not affect any value.
        cardview_header_brush = 2130837626;
        cardview_header_eraser = 2130837628;
        cardview_header_fuzzy_select = 2130837629;
        emoji_select_off = 2130837677;
        emoji_select_on = 2130837678;
        header_back_style_2 = 2130837733;
        header_eraser = 2130837736;
        header_paintbrush = 2130837737;
        header_select_by_color = 2130837738;
        info_my_emoji_select = 2130837755;
    }
}
