/*
 * Holds int ids, one public static final field per name, with no instance members, so the final
 * class serves only as a namespace. Other code passes these ids to lookups such as getString in
 * AboutView. Most fields get their value in the declaration. Seven are declared blank and assigned
 * in the static block, which keeps them out of the compile-time constants that javac copies into
 * using classes, so those seven are read from this class at run time and cannot serve as switch
 * case labels.
 */
package com.zenmelin.generic.view;

public final class StringIds {
  /**
   * Fields are listed alphabetically by name, not by value, so nothing here can assume that
   * listing order matches numeric order.
   */
  public static final int abc_action_bar_home_description=2131296304;
  public static final int abc_action_bar_home_description_format=2131296308;
  public static final int abc_action_bar_home_subtitle_description_format=2131296309;
  public static final int abc_action_bar_up_description=2131296305;
  public static final int abc_action_menu_overflow_description=2131296306;
  public static final int abc_action_mode_done=2131296303;
  public static final int abc_activity_chooser_view_see_all=2131296317;
  public static final int abc_activitychooserview_choose_application=2131296316;
  public static final int abc_search_hint=2131296311;
  public static final int abc_searchview_description_clear=2131296313;
  public static final int abc_searchview_description_query=2131296312;
  public static final int abc_searchview_description_search=2131296310;
  public static final int abc_searchview_description_submit=2131296314;
  public static final int abc_searchview_description_voice=2131296315;
  public static final int abc_shareactionprovider_share_with=2131296319;
  public static final int abc_shareactionprovider_share_with_application=2131296318;
  public static final int abc_toolbar_collapse_description=2131296307;
  public static final int about=2131296368;
  public static final int accept=2131296261;
  public static final int actions_ask_undone_operation_msg=2131296327;
  public static final int add=2131296369;
  public static final int add_folder=2131296372;
  public static final int ads=2131296337;
  /**
   * Blank final whose value comes from the static block; AboutView reads it for the start of the
   * feedback email subject.
   */
  public static final int app_name;
  public static final int ask_discard_changes=2131296335;
  /**
   * Blank final, assigned in the static block like the other six.
   */
  public static final int ask_if_delete_param;
  public static final int auth_google_play_services_client_facebook_display_name=2131296266;
  public static final int auth_google_play_services_client_google_display_name=2131296265;
  public static final int backup=2131296338;
  public static final int backup_or_restore=2131296340;
  public static final int cant_be_undone=2131296324;
  public static final int cast_notification_connected_message=2131296270;
  public static final int cast_notification_connecting_message=2131296269;
  public static final int cast_notification_disconnect=2131296271;
  public static final int color_scheme=2131296353;
  /**
   * The common_ entries follow the same alphabetical, not numeric, ordering as the rest of the
   * class.
   */
  public static final int common_android_wear_notification_needs_update_text=2131296274;
  public static final int common_android_wear_update_text=2131296287;
  public static final int common_android_wear_update_title=2131296285;
  public static final int common_google_play_services_api_unavailable_text=2131296299;
  public static final int common_google_play_services_enable_button=2131296283;
  public static final int common_google_play_services_enable_text=2131296282;
  public static final int common_google_play_services_enable_title=2131296281;
  public static final int common_google_play_services_error_notification_requested_by_msg=2131296276;
  public static final int common_google_play_services_install_button=2131296280;
  public static final int common_google_play_services_install_text_phone=2131296278;
  public static final int common_google_play_services_install_text_tablet=2131296279;
  public static final int common_google_play_services_install_title=2131296277;
  public static final int common_google_play_services_invalid_account_text=2131296293;
  public static final int common_google_play_services_invalid_account_title=2131296292;
  public static final int common_google_play_services_needs_enabling_title=2131296275;
  public static final int common_google_play_services_network_error_text=2131296291;
  public static final int common_google_play_services_network_error_title=2131296290;
  public static final int common_google_play_services_notification_needs_update_title=2131296273;
  public static final int common_google_play_services_notification_ticker=2131296272;
  public static final int common_google_play_services_sign_in_failed_text=2131296301;
  public static final int common_google_play_services_sign_in_failed_title=2131296300;
  public static final int common_google_play_services_unknown_issue=2131296294;
  public static final int common_google_play_services_unsupported_text=2131296296;
  public static final int common_google_play_services_unsupported_title=2131296295;
  public static final int common_google_play_services_update_button=2131296297;
  public static final int common_google_play_services_update_text=2131296286;
  public static final int common_google_play_services_update_title=2131296284;
  public static final int common_google_play_services_updating_text=2131296289;
  public static final int common_google_play_services_updating_title=2131296288;
  public static final int common_open_on_phone=2131296298;
  public static final int common_signin_button_text=2131296267;
  public static final int common_signin_button_text_long=2131296268;
  public static final int confirm_deletion=2131296326;
  public static final int create_calendar_message=2131296264;
  public static final int create_calendar_title=2131296263;
  public static final int decline=2131296262;
  public static final int developer=2131296356;
  public static final int dont_show_again=2131296355;
  public static final int empty=2131296321;
  /**
   * Blank final; because it is not a compile-time constant, it cannot appear as a case label.
   */
  public static final int err_network;
  public static final int fail_reason_unknown=2131296350;
  /**
   * Blank final; AboutView adds it to the app name, after a space, to build the feedback email
   * subject.
   */
  public static final int feedback;
  public static final int file_is;
  public static final int folder=2131296344;
  public static final int folder_empty=2131296346;
  public static final int google_analytics=2131296359;
  public static final int google_analytics_content=2131296360;
  public static final int google_drive=2131296345;
  public static final int google_drive_legal=2131296366;
  public static final int google_play_services_attribution=2131296367;
  public static final int icon_credits=2131296361;
  public static final int icon_credits_freepik=2131296362;
  public static final int icon_credits_google=2131296363;
  public static final int import_data=2131296339;
  public static final int info=2131296354;
  public static final int no_files=2131296342;
  /**
   * The rate and no_thanks names match button ids that RatePrompt uses, but RatePrompt refers to
   * ViewIds, not to these string ids.
   */
  public static final int no_thanks=2131296333;
  public static final int not_exist_file=2131296343;
  public static final int please_rate_this_app=2131296328;
  public static final int press_again_to_exit=2131296322;
  public static final int privacy=2131296357;
  public static final int privacy_content=2131296358;
  public static final int rate=2131296365;
  public static final int rate_later=2131296332;
  public static final int rate_message=2131296330;
  public static final int rate_now=2131296331;
  public static final int rate_this_app=2131296329;
  public static final int rename=2131296371;
  public static final int report_an_issue=2131296334;
  public static final int save=2131296370;
  /**
   * Blank final; AboutView uses it as the title of the email app chooser.
   */
  public static final int send_email;
  public static final int start=2131296348;
  public static final int status_bar_notification_info_overflow=2131296320;
  public static final int stop=2131296349;
  /**
   * Blank final, assigned in the static block.
   */
  public static final int storage_internal_title;
  public static final int store_picture_message=2131296260;
  public static final int store_picture_title=2131296259;
  public static final int unsupported_document=2131296351;
  public static final int wallet_buy_button_place_holder=2131296302;
  public static final int wifi_failed_connect_message=2131296325;

  static {
    // Each of the seven blank finals must be assigned exactly once here before the class finishes
    // initializing; javac rejects a missing or repeated assignment.
    app_name=2131296256;
    ask_if_delete_param=2131296323;
    err_network=2131296341;
    feedback=2131296364;
    file_is=2131296336;
    send_email=2131296347;
    storage_internal_title=2131296352;
  }
}
