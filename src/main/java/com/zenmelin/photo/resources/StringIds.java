/*
 * Maps names of user-facing text entries to fixed int identifiers, held as public static final
 * fields that callers read by name. The class has no methods and no instance state. Each value is
 * either a constant initializer or, for six fields, a blank final filled in by the static
 * initializer at the end. Constant-initialized fields are copied into calling code when it is
 * compiled, whereas the six blank finals are read at run time after the class is initialized.
 * Declaration order does not follow numeric order, so nothing may rely on a field's position.
 */
package com.zenmelin.photo.resources;

/**
 * Declared final so it cannot be subclassed; every member is static, so an instance would carry no
 * data.
 */
public final class StringIds {

	/**
	 * Values are not assigned in declaration order: action_settings holds 0x7f090002 while
	 * app_name below holds 0x7f090000 and hello_world 0x7f090001, so the numbers act as opaque
	 * keys, not indices.
	 */
	public static final int action_settings = 0x7f090002;
	public static final int app_name = 0x7f090000;
	public static final int hello_world = 0x7f090001;
	public static final int store_picture_title = 0x7f090003;
	public static final int store_picture_message = 0x7f090004;
	public static final int accept = 0x7f090005;
	public static final int decline = 0x7f090006;
	public static final int create_calendar_title = 0x7f090007;
	public static final int create_calendar_message = 0x7f090008;
	/**
	 * common_signin_button_text (0x7f09000b) is declared ahead of two fields holding the lower
	 * values 0x7f090009 and 0x7f09000a, so neighbouring lines say little about which values are
	 * already taken.
	 */
	public static final int common_signin_button_text = 0x7f09000b;
	public static final int common_signin_button_text_long = 0x7f09000c;
	public static final int auth_google_play_services_client_google_display_name = 0x7f090009;
	public static final int auth_google_play_services_client_facebook_display_name = 0x7f09000a;
	
	public static final int cast_notification_connecting_message = 0x7f09000d;
	public static final int cast_notification_connected_message = 0x7f09000e;
	public static final int cast_notification_disconnect = 0x7f09000f;
	
	
	/**
	 * 0x7f090040 sits well above the entries that follow, which restart at 0x7f09002e; a gap in
	 * the visible sequence is not known to be unused until every field has been checked.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f090040;

	
	public static final int wallet_buy_button_place_holder = 0x7f09002e;
	public static final int common_google_play_services_sign_in_failed_title = 0x7f09002c;
	public static final int common_google_play_services_sign_in_failed_text = 0x7f09002d;
	public static final int common_google_play_services_api_unavailable_text = 0x7f09002b;
	public static final int common_open_on_phone = 0x7f09002a;
	public static final int common_google_play_services_unsupported_title = 0x7f090027;
	public static final int common_google_play_services_unsupported_text = 0x7f090028;
	public static final int common_google_play_services_update_button = 0x7f090029;
	/**
	 * update_text (0x7f09001e) and update_title (0x7f09001c) are two apart and out of order, with
	 * other entries of this group filling 0x7f09001d and 0x7f09001f.
	 */
	public static final int common_google_play_services_update_text = 0x7f09001e;
	public static final int common_google_play_services_update_title = 0x7f09001c;
	public static final int common_google_play_services_notification_needs_update_title = 0x7f090011;
	public static final int common_google_play_services_notification_ticker = 0x7f090010;
	public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f090014;
	public static final int common_google_play_services_enable_title = 0x7f090019;
	public static final int common_google_play_services_enable_text = 0x7f09001a;
	public static final int common_google_play_services_enable_button = 0x7f09001b;
	public static final int common_google_play_services_needs_enabling_title = 0x7f090013;
	public static final int common_google_play_services_install_title = 0x7f090015;
	public static final int common_google_play_services_install_text_phone = 0x7f090016;
	public static final int common_google_play_services_install_text_tablet = 0x7f090017;
	public static final int common_google_play_services_install_button = 0x7f090018;
	public static final int common_google_play_services_unknown_issue = 0x7f090026;
	public static final int common_google_play_services_invalid_account_title = 0x7f090024;
	public static final int common_google_play_services_invalid_account_text = 0x7f090025;
	public static final int common_google_play_services_network_error_title = 0x7f090022;
	public static final int common_google_play_services_network_error_text = 0x7f090023;
	public static final int common_google_play_services_updating_title = 0x7f090020;
	public static final int common_google_play_services_updating_text = 0x7f090021;
	public static final int common_android_wear_update_title = 0x7f09001d;
	public static final int common_android_wear_update_text = 0x7f09001f;
	public static final int common_android_wear_notification_needs_update_text = 0x7f090012;
	/**
	 * The entries from here run upward one by one from 0x7f09002f, except that abc_search_hint
	 * (0x7f090037) and abc_searchview_description_search (0x7f090036) appear in swapped order.
	 */
	public static final int abc_action_mode_done = 0x7f09002f;
	public static final int abc_action_bar_home_description = 0x7f090030;
	public static final int abc_action_bar_up_description = 0x7f090031;
	public static final int abc_action_menu_overflow_description = 0x7f090032;
	public static final int abc_toolbar_collapse_description = 0x7f090033;
	public static final int abc_action_bar_home_description_format = 0x7f090034;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f090035;
	public static final int abc_search_hint = 0x7f090037;
	public static final int abc_searchview_description_search = 0x7f090036;
	public static final int abc_searchview_description_query = 0x7f090038;
	public static final int abc_searchview_description_clear = 0x7f090039;
	public static final int abc_searchview_description_submit = 0x7f09003a;
	public static final int abc_searchview_description_voice = 0x7f09003b;
	public static final int abc_activitychooserview_choose_application = 0x7f09003c;
	public static final int abc_activity_chooser_view_see_all = 0x7f09003d;
	public static final int abc_shareactionprovider_share_with_application = 0x7f09003e;
	public static final int abc_shareactionprovider_share_with = 0x7f09003f;
	
	
	public static final int empty = 0x7f090041;
	
	public static final int press_again_to_exit = 0x7f090042;
	public static final int ask_if_delete_param = 0x7f090043;
	public static final int wifi_failed_connect_message = 0x7f090045;
	public static final int confirm_deletion = 0x7f090046;
	public static final int actions_ask_undone_operation_msg = 0x7f090047;
	
	
	
	/**
	 * cant_be_undone (0x7f090044) fills the slot between ask_if_delete_param (0x7f090043) and
	 * wifi_failed_connect_message (0x7f090045) declared above it.
	 */
	public static final int cant_be_undone = 0x7f090044;
	public static final int rate_this_app = 0x7f090049; 
	public static final int please_rate_this_app = 0x7f090048;
	public static final int rate_message = 0x7f09004a;
	public static final int rate_now = 0x7f09004b;
	public static final int rate_later = 0x7f09004c;
	public static final int no_thanks = 0x7f09004d;
	public static final int report_an_issue = 0x7f09004e;
	public static final int ask_discard_changes = 0x7f09004f;
	/**
	 * ads (0x7f090051) is declared before file_is (0x7f090050), another place where order and
	 * value differ.
	 */
	public static final int ads = 0x7f090051;
	public static final int file_is = 0x7f090050;
	public static final int backup = 0x7f090052;
	public static final int import_data = 0x7f090053;
	public static final int backup_or_restore = 0x7f090054; 
	public static final int err_network = 0x7f090055;
	public static final int no_files = 0x7f090056;
	public static final int not_exist_file = 0x7f090057;
	public static final int folder = 0x7f090058;

	public static final int google_drive = 0x7f090059;

	public static final int folder_empty = 0x7f09005a;
	public static final int send_email = 0x7f09005b;
	public static final int start = 0x7f09005c;
	public static final int stop = 0x7f09005d;
	public static final int fail_reason_unknown = 0x7f09005e;

	public static final int unsupported_document = 0x7f09005f;
	public static final int storage_internal_title = 0x7f090060;
	public static final int color_scheme = 0x7f090061;
	public static final int developer = 0x7f090064;
	public static final int dont_show_again = 0x7f090063;
	public static final int info = 0x7f090062;
	public static final int privacy = 0x7f090065;

	public static final int google_analytics = 0x7f090067;
	public static final int google_analytics_content = 0x7f090068;
	public static final int icon_credits = 0x7f090069;
	public static final int icon_credits_freepik = 0x7f09006a;
	public static final int icon_credits_google = 0x7f09006b;
	public static final int privacy_content = 0x7f090066;

	public static final int feedback = 0x7f09006c;
	public static final int about = 0x7f090070;
	public static final int add = 0x7f090071;

	public static final int rate = 0x7f09006d; 
	public static final int google_drive_legal = 0x7f09006e;

	public static final int google_play_services_attribution = 0x7f09006f;
	public static final int error_folder_create = 0x7f090078;
	public static final int n_selected = 0x7f090076;
	public static final int add_folder = 0x7f090074;
	public static final int rename = 0x7f090073;
	/**
	 * save has no initializer; as a blank final it must be assigned exactly once before class
	 * initialization ends, which the static block does, and the compiler rejects the class if that
	 * assignment is removed or repeated.
	 */
	public static final int save;
	/**
	 * delete is a blank final like save, with its value set in the static block.
	 */
	public static final int delete;
	public static final int photos = 0x7f090079;
	public static final int choose_photos = 0x7f09007a;
	public static final int sd_card = 0x7f090077;
	public static final int next = 0x7f09007b;
	public static final int select_album = 0x7f09007c;
	public static final int choose_a_photo = 0x7f09007d;
	public static final int show_select = 0x7f09007e;
	public static final int albums = 0x7f09007f;
	public static final int camera = 0x7f090080;
	public static final int my_files = 0x7f090082;
	public static final int create_new = 0x7f090081;
	public static final int select_is = 0x7f090083;
	public static final int videos = 0x7f090084;
	public static final int capture_video = 0x7f090085;
	public static final int choose_video = 0x7f090075;


	
	public static final int share = 0x7f090086;
	public static final int fail_to_load_ad = 0x7f090087;
	public static final int path_is = 0x7f090088;
	public static final int size_is = 0x7f090089;
	public static final int emoji_credits = 0x7f09008a;
	public static final int emoji_credits_twitter = 0x7f09008b;
	public static final int emoji_credits_emojione = 0x7f09008c;
	public static final int icon_credits_madebyoliver = 0x7f09008d;
	public static final int n_photos = 0x7f09008e;
	public static final int brightness = 0x7f09008f;
	public static final int color_exchange = 0x7f090090;
	public static final int color_enhance = 0x7f090091;
	public static final int retinex = 0x7f090092;
	public static final int amaro = 0x7f090093;
	public static final int amber = 0x7f090094;


	public static final int ancient = 0x7f090095;
	public static final int cross = 0x7f090096;
	public static final int lomo = 0x7f090097;
	public static final int canvas = 0x7f090098;
	public static final int retro = 0x7f090099;
	public static final int rose = 0x7f09009a;


	public static final int tint = 0x7f09009b;
	public static final int whiteblack = 0x7f09009c;
	public static final int whitebalance = 0x7f09009d;
	public static final int fuzzyframe = 0x7f09009e;

	/**
	 * Because sketch is a blank final and not a constant expression, it cannot serve as a switch
	 * case label or an annotation value, while constant neighbours such as paintbrush can.
	 */
	public static final int sketch;

	public static final int paintbrush = 0x7f0900a1;
	public static final int eraser = 0x7f0900a2;
	public static final int none = 0x7f0900a0;

	public static final int select_by_color = 0x7f0900a3;
	public static final int rotate = 0x7f0900a4;

	
	public static final int switch_text = 0x7f0900a7;
	public static final int undo = 0x7f0900a8;

	/**
	 * The four degree_ entries hold consecutive values from 0x7f0900a9 to 0x7f0900ac in
	 * declaration order.
	 */
	public static final int degree_0 = 0x7f0900a9;
	public static final int degree_90 = 0x7f0900aa;
	public static final int degree_902 = 0x7f0900ab;
	public static final int degree_180 = 0x7f0900ac;

	public static final int size = 0x7f0900a6;
	/**
	 * colors is a blank final whose value comes from the static block; size above (0x7f0900a6) and
	 * colors (0x7f0900a5) are numerically adjacent but reversed.
	 */
	public static final int colors;
	public static final int mode = 0x7f0900ae;

	public static final int paint_tools = 0x7f0900b0;

	public static final int themes = 0x7f0900af;

	/**
	 * save_or_delete is also a blank final, filled in by the static block.
	 */
	public static final int save_or_delete;
	public static final int all = 0x7f0900b2;
	public static final int built_in = 0x7f0900b3;
	/**
	 * emoji_select is the last of the six blank finals; the static block must assign it along with
	 * the others.
	 */
	public static final int emoji_select;
	public static final int emoji_my = 0x7f0900b4;
	public static final int or = 0x7f0900b6;
	/**
	 * filters holds the largest value in the class, 0x7f0900b8.
	 */
	public static final int filters = 0x7f0900b8;
	/**
	 * color_picker_hex is declared last but holds 0x7f0900b1, below the values of all, built_in
	 * and the other entries just above it.
	 */
	public static final int color_picker_hex = 0x7f0900b1;

	// assigned at class initialization, so these are not compile-time constants
	static {
		// Runs once, when the class is first initialized, for example on the first read of one of
		// these six fields; reading a constant-initialized field elsewhere does not trigger it,
		// since that value was copied into the caller at compile time.
		colors = 0x7f0900a5;
		delete = 0x7f0900ad;
		emoji_select = 0x7f0900b5;
		// Assignment order inside the block is free; each of the six fields needs exactly one
		// assignment, and save gets 0x7f090072, between rename (0x7f090073) and the values just
		// below it.
		save = 0x7f090072;
		save_or_delete = 0x7f0900b7;
		sketch = 0x7f09009f;
	}
	
}
