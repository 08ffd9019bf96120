/*
 * Holds int identifiers for drawable images, one public static final field per drawable, so code
 * can name an image by field instead of by a bare number. Most fields are compile-time constants
 * that javac copies into every class that reads them. Eight are blank finals filled by the static
 * initializer at the bottom, so reads of those go to this class at runtime and trigger its
 * initialization. No method is declared, and nothing changes after initialization.
 */
package com.zenmelin.generic.view;

/**
 * Every member is static, so callers write DrawableIds.name and never need an instance. Names are
 * listed alphabetically but the numbers do not follow that order: about is 2130837563, one past
 * the last abc_ entry, yet it is listed first.
 */
public final class DrawableIds {
    public static final int about = 2130837563;
    /**
     * The abc_ entries from here through abc_textfield_search_material form one unbroken run:
     * 2130837504 up to 2130837562 is 59 values for 59 fields, each one more than the field above
     * it, so a new field placed between them would need a number outside the run.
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
    /**
     * Numbering is not continuous across groups: background_blue_green is 2130837570 while the
     * next field holds 2130837594, so adding one to a neighbour's id does not reliably give
     * another field's id.
     */
    public static final int background_blue_green = 2130837570;
    public static final int btn_check_off_disabled_holo_light = 2130837594;
    public static final int btn_check_off_focused_holo_dark = 2130837595;
    public static final int btn_check_on_focused_holo_dark = 2130837596;
    public static final int cast_ic_notification_0 = 2130837637;
    public static final int cast_ic_notification_1 = 2130837638;
    public static final int cast_ic_notification_2 = 2130837639;
    public static final int cast_ic_notification_connecting = 2130837640;
    public static final int cast_ic_notification_on = 2130837641;
    /**
     * The common_ entries from here through common_signin_btn_text_pressed_light run from
     * 2130837647 to 2130837672 without a break, 26 values for 26 fields.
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
     * feedback and rate share their names with fields of ViewIds but hold different numbers,
     * 2130837707 and 2130837821 here against 2131230871 and 2131230872 there, so the class
     * qualifier decides which id a caller gets; static-importing both classes makes an unqualified
     * feedback or rate a compile error.
     */
    public static final int feedback = 2130837707;
    public static final int file_selector_back = 2130837708;
    /**
     * file_selector_file and file_selector_folder get 2130837709 and 2130837710 from the static
     * block, filling the run between file_selector_back at 2130837708 and file_selector_title at
     * 2130837711; unlike those two neighbours, they cannot be used as case labels in a switch.
     */
    public static final int file_selector_file;
    public static final int file_selector_folder;
    public static final int file_selector_title = 2130837711;
    public static final int header_back_style_2 = 2130837733;
    public static final int ic_launcher = 2130837740;
    public static final int ic_plusone_medium_off_client = 2130837741;
    public static final int ic_plusone_small_off_client = 2130837742;
    public static final int ic_plusone_standard_off_client = 2130837743;
    public static final int ic_plusone_tall_off_client = 2130837744;
    public static final int info_header = 2130837754;
    public static final int menu_drawer_back = 2130837764;
    /**
     * Blank final whose value comes from the static initializer below; removing that assignment,
     * or assigning it a second time, stops the class from compiling.
     */
    public static final int menu_menu;
    public static final int menu_menu_on;
    public static final int menu_pressed_new = 2130837776;
    public static final int menu_selected;
    public static final int menu_state_new = 2130837781;
    public static final int menu_submenu;
    public static final int menu_unselected = 2130837785;
    /**
     * Holds 2130837880, the largest value in this class, although by name it sits partway down the
     * list.
     */
    public static final int notification_template_icon_bg = 2130837880;
    /**
     * page_off and page_on are blank finals that the static initializer gives the adjacent values
     * 2130837806 and 2130837807.
     */
    public static final int page_off;
    public static final int page_on;
    public static final int powered_by_google_dark = 2130837818;
    public static final int powered_by_google_light = 2130837819;
    public static final int progress = 2130837820;
    public static final int rate = 2130837821;
    public static final int state_checkbox = 2130837840;
    public static final int state_dashboard_item = 2130837841;
    public static final int state_dashboard_item_normal = 2130837842;
    public static final int state_editable = 2130837843;
    public static final int state_grey_button = 2130837846;
    public static final int state_grey_button_normal = 2130837847;
    public static final int toolbar_dropshadow = 2130837866;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // These eight assignments run once, when the class is first initialized. Callers read
        // these values from this class at each use, so editing one here takes effect without
        // recompiling them, unlike the inline values above, whose numbers are already copied into
        // compiled callers.
        file_selector_file = 2130837709;
        file_selector_folder = 2130837710;
        menu_menu = 2130837770;
        menu_menu_on = 2130837772;
        menu_selected = 2130837780;
        menu_submenu = 2130837782;
        page_off = 2130837806;
        page_on = 2130837807;
    }

}
