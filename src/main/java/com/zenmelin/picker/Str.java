/*
 * Gives a fixed int value to each name in an alphabetical list, read by other code as Str.name.
 * Most fields are inline constants, which javac copies into each class that reads them, so reading
 * those never initializes Str. Ten fields are blank finals, assigned once in the static
 * initializer; code that reads them loads the field at run time, which first triggers
 * initialization of Str. The class has no methods and keeps no state beyond these values, which
 * nothing here changes after initialization.
 */
package com.zenmelin.picker;

/**
 * Final, with only static fields and the compiler-supplied public constructor; an instance would
 * carry no state.
 */
public final class Str {

    /**
     * Inline constant. Every value in this class begins with 0x7f09. Names that also occur in Id,
     * such as about, info or share, are separate fields with different values, told apart only by
     * the class name.
     */
    public static final int abc_action_bar_home_description = 0x7f090030;
    public static final int abc_action_bar_home_description_format = 0x7f090034;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f090035;
    public static final int abc_action_bar_up_description = 0x7f090031;
    public static final int abc_action_menu_overflow_description = 0x7f090032;
    public static final int abc_action_mode_done = 0x7f09002f;
    public static final int abc_activity_chooser_view_see_all = 0x7f09003d;
    public static final int abc_activitychooserview_choose_application = 0x7f09003c;
    public static final int abc_search_hint = 0x7f090037;
    public static final int abc_searchview_description_clear = 0x7f090039;
    public static final int abc_searchview_description_query = 0x7f090038;
    public static final int abc_searchview_description_search = 0x7f090036;
    public static final int abc_searchview_description_submit = 0x7f09003a;
    public static final int abc_searchview_description_voice = 0x7f09003b;
    public static final int abc_shareactionprovider_share_with = 0x7f09003f;
    public static final int abc_shareactionprovider_share_with_application = 0x7f09003e;
    public static final int abc_toolbar_collapse_description = 0x7f090033;
    /**
     * Str.about is 0x7f090070 while Id.about is 0x7f0800fb, so code must qualify the name with the
     * right class.
     */
    public static final int about = 0x7f090070;
    public static final int accept = 0x7f090005;
    public static final int action_settings = 0x7f090002;
    public static final int actions_ask_undone_operation_msg = 0x7f090047;
    public static final int add = 0x7f090071;
    public static final int add_folder = 0x7f090074;
    public static final int ads = 0x7f090051;
    public static final int albums = 0x7f09007f;
    /**
     * app_name holds 0x7f090000, the lowest value in this class.
     */
    public static final int app_name = 0x7f090000;
    public static final int ask_discard_changes = 0x7f09004f;
    public static final int ask_if_delete_param = 0x7f090043;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f09000a;
    public static final int auth_google_play_services_client_google_display_name = 0x7f090009;
    public static final int backup = 0x7f090052;
    public static final int backup_or_restore = 0x7f090054;
    /**
     * Blank final, assigned 0x7f090080 in the static block. It is not a constant expression, so it
     * cannot label a switch case, and javac does not inline it into callers.
     */
    public static final int camera;
    public static final int cant_be_undone = 0x7f090044;
    public static final int capture_video = 0x7f090085;
    public static final int cast_notification_connected_message = 0x7f09000e;
    public static final int cast_notification_connecting_message = 0x7f09000d;
    public static final int cast_notification_disconnect = 0x7f09000f;
    public static final int choose_a_photo = 0x7f09007d;
    /**
     * choose_photos is a blank final (0x7f09007a), while choose_a_photo and choose_video nearby
     * are inline constants.
     */
    public static final int choose_photos;
    public static final int choose_video = 0x7f090075;
    public static final int color_scheme = 0x7f090061;
    public static final int common_android_wear_notification_needs_update_text = 0x7f090012;
    public static final int common_android_wear_update_text = 0x7f09001f;
    public static final int common_android_wear_update_title = 0x7f09001d;
    public static final int common_google_play_services_api_unavailable_text = 0x7f09002b;
    public static final int common_google_play_services_enable_button = 0x7f09001b;
    public static final int common_google_play_services_enable_text = 0x7f09001a;
    public static final int common_google_play_services_enable_title = 0x7f090019;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f090014;
    public static final int common_google_play_services_install_button = 0x7f090018;
    public static final int common_google_play_services_install_text_phone = 0x7f090016;
    public static final int common_google_play_services_install_text_tablet = 0x7f090017;
    public static final int common_google_play_services_install_title = 0x7f090015;
    public static final int common_google_play_services_invalid_account_text = 0x7f090025;
    public static final int common_google_play_services_invalid_account_title = 0x7f090024;
    public static final int common_google_play_services_needs_enabling_title = 0x7f090013;
    public static final int common_google_play_services_network_error_text = 0x7f090023;
    public static final int common_google_play_services_network_error_title = 0x7f090022;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f090011;
    public static final int common_google_play_services_notification_ticker = 0x7f090010;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f09002d;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f09002c;
    public static final int common_google_play_services_unknown_issue = 0x7f090026;
    public static final int common_google_play_services_unsupported_text = 0x7f090028;
    public static final int common_google_play_services_unsupported_title = 0x7f090027;
    public static final int common_google_play_services_update_button = 0x7f090029;
    public static final int common_google_play_services_update_text = 0x7f09001e;
    public static final int common_google_play_services_update_title = 0x7f09001c;
    public static final int common_google_play_services_updating_text = 0x7f090021;
    public static final int common_google_play_services_updating_title = 0x7f090020;
    public static final int common_open_on_phone = 0x7f09002a;
    public static final int common_signin_button_text = 0x7f09000b;
    public static final int common_signin_button_text_long = 0x7f09000c;
    public static final int confirm_deletion = 0x7f090046;
    public static final int create_calendar_message = 0x7f090008;
    public static final int create_calendar_title = 0x7f090007;
    public static final int create_new = 0x7f090081;
    public static final int decline = 0x7f090006;
    public static final int developer = 0x7f090064;
    public static final int dont_show_again = 0x7f090063;
    public static final int emoji_credits = 0x7f09008a;
    public static final int emoji_credits_emojione = 0x7f09008c;
    public static final int emoji_credits_twitter = 0x7f09008b;
    public static final int empty = 0x7f090041;
    public static final int err_network = 0x7f090055;
    public static final int error_folder_create = 0x7f090078;
    /**
     * fail_reason_unknown and fail_to_load_ad are both blank finals, set to 0x7f09005e and
     * 0x7f090087 in the static block.
     */
    public static final int fail_reason_unknown;
    public static final int fail_to_load_ad;
    public static final int feedback = 0x7f09006c;
    /**
     * Str.file_is is a blank final (0x7f090050), while Id.file_is is an inline constant
     * (0x7f0800fd). The same name can therefore be a case label in one class and not in the other.
     */
    public static final int file_is;
    public static final int folder = 0x7f090058;
    public static final int folder_empty = 0x7f09005a;
    public static final int google_analytics = 0x7f090067;
    public static final int google_analytics_content = 0x7f090068;
    public static final int google_drive = 0x7f090059;
    public static final int google_drive_legal = 0x7f09006e;
    public static final int google_play_services_attribution = 0x7f09006f;
    public static final int hello_world = 0x7f090001;
    public static final int icon_credits = 0x7f090069;
    public static final int icon_credits_freepik = 0x7f09006a;
    public static final int icon_credits_google = 0x7f09006b;
    public static final int icon_credits_madebyoliver = 0x7f09008d;
    public static final int import_data = 0x7f090053;
    public static final int info = 0x7f090062;
    /**
     * Blank final, assigned 0x7f090082 below; its first read from outside this class causes Str to
     * be initialized.
     */
    public static final int my_files;
    public static final int n_photos = 0x7f09008e;
    /**
     * Blank final set to 0x7f090076, while n_photos above is inline at 0x7f09008e.
     */
    public static final int n_selected;
    public static final int next = 0x7f09007b;
    public static final int no_files = 0x7f090056;
    public static final int no_thanks = 0x7f09004d;
    public static final int not_exist_file = 0x7f090057;
    public static final int path_is = 0x7f090088;
    public static final int photos = 0x7f090079;
    public static final int please_rate_this_app = 0x7f090048;
    /**
     * Blank final, assigned 0x7f090042 in the static block.
     */
    public static final int press_again_to_exit;
    public static final int privacy = 0x7f090065;
    public static final int privacy_content = 0x7f090066;
    public static final int rate = 0x7f09006d;
    public static final int rate_later = 0x7f09004c;
    public static final int rate_message = 0x7f09004a;
    public static final int rate_now = 0x7f09004b;
    public static final int rate_this_app = 0x7f090049;
    public static final int rename = 0x7f090073;
    public static final int report_an_issue = 0x7f09004e;
    public static final int save = 0x7f090072;
    public static final int sd_card = 0x7f090077;
    /**
     * select_album is a blank final (0x7f09007c), unlike select_is just below, which is inline at
     * 0x7f090083.
     */
    public static final int select_album;
    public static final int select_is = 0x7f090083;
    public static final int send_email = 0x7f09005b;
    /**
     * Blank final set to 0x7f090086; Id.share is also a blank final but holds 0x7f080137, so the
     * two are separate values.
     */
    public static final int share;
    public static final int show_select = 0x7f09007e;
    public static final int size_is = 0x7f090089;
    public static final int start = 0x7f09005c;
    public static final int status_bar_notification_info_overflow = 0x7f090040;
    public static final int stop = 0x7f09005d;
    public static final int storage_internal_title = 0x7f090060;
    public static final int store_picture_message = 0x7f090004;
    public static final int store_picture_title = 0x7f090003;
    public static final int unsupported_document = 0x7f09005f;
    public static final int videos = 0x7f090084;
    public static final int wallet_buy_button_place_holder = 0x7f09002e;
    /**
     * Last inline constant. Editing its value reaches other classes only when they are recompiled,
     * since javac copies the literal into them.
     */
    public static final int wifi_failed_connect_message = 0x7f090045;

    static {
        // Runs once at class initialization, in textual order, assigning each of the ten blank
        // finals above exactly once. A missing or repeated assignment fails compilation under
        // Java's definite-assignment rules for static finals.
        camera = 0x7f090080;
        choose_photos = 0x7f09007a;
        fail_reason_unknown = 0x7f09005e;
        fail_to_load_ad = 0x7f090087;
        file_is = 0x7f090050;
        my_files = 0x7f090082;
        n_selected = 0x7f090076;
        press_again_to_exit = 0x7f090042;
        select_album = 0x7f09007c;
        // Last of the ten assignments; any new blank final field needs a matching line in this
        // block.
        share = 0x7f090086;
    }

}
