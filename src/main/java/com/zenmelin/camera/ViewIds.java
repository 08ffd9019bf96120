/*
 * Holds int ids by which views are looked up and matched. BurstPanel passes them to findViewById,
 * ViewHelper.findCheckBox, ViewHelper.setClickListenerAll and FloatingActionButton.updateButton,
 * and compares them with View.getId(). Every field is a public static final int with a literal
 * initializer, so each is a constant expression usable as a switch case label, unlike the blank
 * finals in LayoutIds. Lookups go by value alone, so a changed value makes findViewById return
 * null or a different view.
 */
package com.zenmelin.camera;

public final class ViewIds
{
	/**
	 * The order of declaration has no effect; only the values matter.
	 */
	public static final int action0 = 2131231161;
	public static final int action_bar = 2131230843;
	public static final int action_bar_activity_content = 2131230726;
	public static final int action_bar_container = 2131230842;
	public static final int action_bar_root = 2131230838;
	public static final int action_bar_spinner = 2131230725;
	public static final int action_bar_subtitle = 2131230815;
	public static final int action_bar_title = 2131230814;
	public static final int action_context_bar = 2131230844;
	public static final int action_divider = 2131231165;
	public static final int action_menu_divider = 2131230728;
	public static final int action_menu_presenter = 2131230729;
	public static final int action_mode_bar = 2131230840;
	public static final int action_mode_bar_stub = 2131230839;
	public static final int action_mode_close_button = 2131230816;
	public static final int action_settings = 2131231171;
	public static final int activity_chooser_view_content = 2131230817;
	public static final int adjust_height = 2131230758;
	public static final int adjust_width = 2131230759;
	public static final int alertTitle = 2131230827;
	public static final int always = 2131230801;
	public static final int auto = 2131230902;
	/**
	 * auto_focus and burst_on are the two checkboxes of the burst panel.
	 * BurstPanel.onCheckedChanged compares only against burst_on and treats every other id as
	 * auto_focus, so these two values must stay distinct.
	 */
	public static final int auto_focus = 2131230889;
	public static final int back = 2131230742;
	public static final int background = 2131230879;
	public static final int beginning = 2131230808;
	public static final int bitmap = 2131230738;
	public static final int book_now = 2131230774;
	public static final int buttonPanel = 2131230833;
	public static final int buyButton = 2131230770;
	public static final int buy_now = 2131230775;
	public static final int buy_with = 2131230776;
	public static final int buy_with_google = 2131230777;
	/**
	 * camera_burst is the button BurstPanel recolors after OK. It is found under the panel's
	 * parent view, not inside the panel.
	 */
	public static final int camera_burst = 2131230911;
	public static final int burst_on = 2131230888;
	public static final int camera_burst_layout = 2131230887;
	public static final int camera_container = 2131230904;
	public static final int camera_exposure = 2131230919;
	public static final int camera_flash = 2131230918;
	public static final int camera_grid = 2131230921;
	public static final int camera_minimize = 2131230917;
	public static final int camera_preview_view = 2131230905;
	public static final int camera_sound = 2131230913;
	public static final int camera_tap_to_pic = 2131230914;
	public static final int camera_timer = 2131230912;
	public static final int camera_timer_container = 2131230890;
	public static final int camera_white_balance = 2131230920;
	public static final int cancel = 2131230878;
	public static final int cancel_action = 2131231162;
	public static final int cardview = 2131230950;
	public static final int cast_notification_id = 2131230722;
	public static final int change_camera = 2131230915;
	public static final int checkbox = 2131230835;
	public static final int checked = 2131230924;
	public static final int chronometer = 2131231167;
	public static final int classic = 2131230781;
	public static final int collapseActionView = 2131230802;
	public static final int container = 2131231037;
	public static final int contentPanel = 2131230828;
	public static final int countdown_number = 2131230896;
	public static final int custom = 2131230832;
	public static final int customPanel = 2131230831;
	public static final int daylight = 2131230925;
	public static final int decor_content_parent = 2131230841;
	public static final int default_activity_button = 2131230820;
	public static final int delete = 2131230922;
	public static final int desc = 2131231038;
	public static final int dialog = 2131230806;
	public static final int disableHome = 2131230790;
	public static final int donate_with = 2131230778;
	public static final int donate_with_google = 2131230779;
	public static final int done = 2131230908;
	public static final int down = 2131230757;
	public static final int drive_legal = 2131230875;
	public static final int drive_legal_divider = 2131230876;
	public static final int drive_legal_label = 2131230874;
	public static final int dropdown = 2131230807;
	public static final int edit = 2131230949;
	public static final int edit_query = 2131230845;
	public static final int end = 2131230809;
	public static final int end_padder = 2131231170;
	public static final int expand_activities_button = 2131230818;
	public static final int expanded_menu = 2131230834;
	public static final int fab_expand_menu_button = 2131230720;
	public static final int fab_label = 2131230721;
	public static final int feedback = 2131230871;
	public static final int feedback_layout = 2131230870;
	public static final int file_is = 2131230973;
	public static final int fluorescence = 2131230927;
	public static final int fragment_container = 2131230886;
	public static final int google_wallet_classic = 2131230782;
	public static final int google_wallet_grayscale = 2131230783;
	public static final int google_wallet_monochrome = 2131230784;
	public static final int grayscale = 2131230785;
	public static final int gridview = 2131230877;
	public static final int header = 2131230955;
	public static final int holo_dark = 2131230764;
	public static final int holo_light = 2131230765;
	public static final int home = 2131230723;
	public static final int homeAsUp = 2131230791;
	public static final int hybrid = 2131230761;
	public static final int icon = 2131230822;
	public static final int ifRoom = 2131230803;
	public static final int image = 2131230819;
	public static final int imageview = 2131230923;
	public static final int incandescent = 2131230926;
	public static final int info = 2131231114;
	public static final int item_touch_helper_previous_elevation = 2131230732;
	public static final int later = 2131231117;
	public static final int layout = 2131230873;
	public static final int left = 2131230755;
	public static final int line1 = 2131231166;
	public static final int line3 = 2131231169;
	public static final int linearLayoutFiles = 2131230867;
	public static final int listMode = 2131230788;
	public static final int list_item = 2131230821;
	public static final int listview = 2131230974;
	public static final int loading = 2131230982;
	public static final int loading_value = 2131231051;
	public static final int location = 2131230735;
	public static final int logo_only = 2131230780;
	public static final int manager_container = 2131230897;
	public static final int match_parent = 2131230772;
	public static final int media_actions = 2131231164;
	public static final int menu = 2131230743;
	public static final int message = 2131230934;
	public static final int middle = 2131230810;
	public static final int mini = 2131230753;
	public static final int monochrome = 2131230786;
	public static final int more = 2131230916;
	public static final int multiply = 2131230796;
	public static final int never = 2131230804;
	public static final int no_files = 2131230975;
	public static final int no_files_format = 2131230976;
	public static final int no_thanks = 2131231116;
	public static final int none = 2131230760;
	public static final int normal = 2131230754;
	public static final int off = 2131230901;
	/**
	 * ok is the only id BurstPanel registers a click listener for, and its onClick does not check
	 * which view was clicked.
	 */
	public static final int ok = 2131230868;
	public static final int ok_cancel = 2131231086;
	public static final int on = 2131230903;
	public static final int parentPanel = 2131230824;
	public static final int path = 2131230736;
	public static final int position = 2131230734;
	public static final int production = 2131230766;
	public static final int progress_bar = 2131230900;
	public static final int progress_circular = 2131230730;
	public static final int progress_horizontal = 2131230731;
	public static final int radio = 2131230837;
	public static final int rate = 2131230872;
	public static final int rate_now = 2131231118;
	public static final int right = 2131230756;
	public static final int root = 2131230933;
	public static final int rootLayout = 2131230865;
	public static final int sandbox = 2131230767;
	public static final int satellite = 2131230762;
	public static final int screen = 2131230797;
	public static final int scrollView = 2131230829;
	public static final int scrollView1 = 2131230866;
	public static final int search_badge = 2131230847;
	public static final int search_bar = 2131230846;
	public static final int search_button = 2131230848;
	public static final int search_close_btn = 2131230853;
	public static final int search_edit_frame = 2131230849;
	public static final int search_go_btn = 2131230855;
	public static final int search_mag_icon = 2131230850;
	public static final int search_plate = 2131230851;
	public static final int search_src_text = 2131230852;
	public static final int search_voice_btn = 2131230856;
	public static final int select_dialog_listview = 2131230857;
	public static final int selectionDetails = 2131230771;
	public static final int shadow = 2131231120;
	public static final int shortcut = 2131230836;
	public static final int showCustom = 2131230792;
	public static final int showHome = 2131230793;
	public static final int showTitle = 2131230794;
	public static final int slide = 2131230787;
	public static final int spinner = 2131230733;
	public static final int split_action_bar = 2131230727;
	public static final int src = 2131230737;
	public static final int src_atop = 2131230798;
	public static final int src_in = 2131230799;
	public static final int src_over = 2131230800;
	public static final int status_bar_latest_event_content = 2131231163;
	public static final int strict_sandbox = 2131230768;
	public static final int sub_container = 2131230880;
	public static final int submit_area = 2131230854;
	public static final int tabMode = 2131230789;
	/**
	 * take_picture is updated with DrawableIds.camera_entry_camera only when burst ends up off
	 * after OK.
	 */
	public static final int take_picture = 2131230907;
	public static final int terrain = 2131230763;
	public static final int test = 2131230769;
	public static final int text = 2131230898;
	public static final int text2 = 2131231168;
	public static final int textSpacerNoButtons = 2131230830;
	public static final int textViewLabel = 2131230869;
	public static final int textview = 2131231018;
	public static final int thumbnail = 2131230909;
	public static final int time = 2131230938;
	public static final int timer_10 = 2131230894;
	public static final int timer_3 = 2131230892;
	public static final int timer_5 = 2131230893;
	public static final int timer_off = 2131230891;
	public static final int timer_ok = 2131230895;
	public static final int title = 2131230823;
	public static final int title_template = 2131230826;
	/**
	 * top_container is the ViewGroup that BurstPanel adds its panel to and later removes it from.
	 * It must name a ViewGroup, or the cast in the constructor throws ClassCastException.
	 */
	public static final int top_container = 2131230906;
	public static final int top_menu = 2131230910;
	public static final int topPanel = 2131230825;
	public static final int up = 2131230724;
	public static final int useLogo = 2131230795;
	public static final int value = 2131230899;
	public static final int video_frame_loaded = 2131230739;
	public static final int withText = 2131230805;
	public static final int wrap_content = 2131230773;

}
