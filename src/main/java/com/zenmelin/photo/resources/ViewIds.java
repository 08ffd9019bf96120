/*
 * Holds int constants that name views, so lookups can use a name instead of a raw number. Nothing
 * here computes, the values are only read. Fields are declared in character order of name,
 * uppercase before lowercase and digits before underscores, but their values follow no such order.
 * Most fields are compile-time constants set at declaration. Forty-four are blank finals filled in
 * the static block, so those are read at run time and cannot serve as switch case labels.
 * Constants sharing nearby values can therefore fall on either side of that split.
 */
package com.zenmelin.photo.resources;

/**
 * The class is final and every member is static, so it only serves as a namespace for the ids.
 */
public final class ViewIds {
	/**
	 * It sorts first because its name begins with an uppercase letter. Its value, 2131230932, lies
	 * in the middle of the class's range, so declaration position says nothing about the value.
	 */
	public static final int ViewColorPickerHelper = 2131230932;
	public static final int about = 2131230971;
	/**
	 * Declaration order does not track value. action0 is 2131231161, while the next field,
	 * action_bar, is 2131230843. Also, action_bar_container (2131230842), declared after
	 * action_bar, is one lower. Code must not assume ids grow down the list.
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
	public static final int adView = 2131231160;
	public static final int adapter = 2131230740;
	/**
	 * This is a blank final, set once in the static block. Any class that reads it loads the field
	 * at run time, which first initializes this class. A switch over view ids cannot list it as a
	 * case label, because it is not a constant variable.
	 */
	public static final int add;
	public static final int adjust_height = 2131230758;
	public static final int adjust_width = 2131230759;
	public static final int album = 2131231009;
	public static final int albums = 2131231016;
	public static final int alertTitle = 2131230827;
	public static final int all;
	public static final int always = 2131230801;
	public static final int amaro = 2131230987;
	public static final int amber = 2131230988;
	public static final int ancient = 2131230989;
	public static final int app_themes = 2131230972;
	public static final int arrow = 2131230980;
	public static final int back;
	public static final int background = 2131230879;
	public static final int beginning = 2131230808;
	public static final int bitmap = 2131230738;
	public static final int book_now = 2131230774;
	public static final int bottom_background_layout = 2131231010;
	public static final int brightness = 2131230986;
	public static final int built_in;
	public static final int buttonPanel = 2131230833;
	public static final int buyButton = 2131230770;
	public static final int buy_now = 2131230775;
	public static final int buy_with = 2131230776;
	public static final int buy_with_google = 2131230777;
	public static final int cancel;
	public static final int cancel_action = 2131231162;
	public static final int canvas = 2131230992;
	public static final int cardview;
	public static final int cast_notification_id = 2131230722;
	public static final int checkbox = 2131230835;
	public static final int checked = 2131230924;
	public static final int chronometer = 2131231167;
	public static final int classic = 2131230781;
	public static final int collapseActionView = 2131230802;
	public static final int color_exchange = 2131230985;
	public static final int color_picker_view;
	public static final int container = 2131231037;
	public static final int contentPanel = 2131230828;
	public static final int core_header;
	public static final int cover_layout = 2131231012;
	public static final int cover_title = 2131231013;
	public static final int create_imageview = 2131230962;
	public static final int create_layout = 2131230961;
	public static final int cross = 2131230990;
	public static final int custom = 2131230832;
	public static final int customPanel = 2131230831;
	public static final int decor_content_parent = 2131230841;
	public static final int default_activity_button = 2131230820;
	public static final int degree_layout;
	public static final int delete;
	public static final int desc = 2131231038;
	public static final int dialog = 2131230806;
	public static final int dimen = 2131231115;
	public static final int disableHome = 2131230790;
	public static final int divider;
	public static final int donate_with = 2131230778;
	public static final int donate_with_google = 2131230779;
	/**
	 * Being a literal-initialized constant, done is inlined into the classes that read it. Reading
	 * it neither runs the static block nor sees a later change here without recompiling.
	 */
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
	public static final int enhance = 2131230983;
	public static final int entry_ad_layout = 2131230965;
	public static final int entry_buttons = 2131230966;
	public static final int entry_camera = 2131230968;
	public static final int entry_gallery = 2131230967;
	public static final int entry_my_imageview = 2131230964;
	public static final int entry_my_layout = 2131230963;
	public static final int entry_video_files = 2131230969;
	public static final int entry_video_record = 2131230970;
	public static final int expand_activities_button = 2131230818;
	public static final int expanded_menu = 2131230834;
	public static final int fab_expand_menu_button = 2131230720;
	public static final int fab_label = 2131230721;
	public static final int feedback = 2131230871;
	public static final int feedback_layout = 2131230870;
	public static final int file_is = 2131230973;
	public static final int footer = 2131230951;
	public static final int fragment_container = 2131230886;
	public static final int frame_indicator = 2131231147;
	public static final int frames = 2131231148;
	public static final int full_layout = 2131231146;
	public static final int fuzzy_frame = 2131230998;
	public static final int gallery_frame_layout = 2131231008;
	public static final int gallery_title = 2131231149;
	public static final int gallery_title_layout = 2131231004;
	public static final int gifview = 2131231033;
	public static final int google_wallet_classic = 2131230782;
	public static final int google_wallet_grayscale = 2131230783;
	public static final int google_wallet_monochrome = 2131230784;
	public static final int grayscale = 2131230785;
	public static final int gridview;
	public static final int header;
	public static final int header_tool_layout_container;
	/**
	 * Neighbouring ids can differ in kind. hex_val (2131230930) and color_picker_view (2131230928)
	 * are block-assigned. text_hex_wrapper (2131230929), new_color_panel (2131230931) and
	 * ViewColorPickerHelper (2131230932) are constants. A switch may use new_color_panel as a case
	 * label but not hex_val, which needs an if/else comparison instead.
	 */
	public static final int hex_val;
	public static final int holo_dark = 2131230764;
	public static final int holo_light = 2131230765;
	public static final int home = 2131230723;
	public static final int homeAsUp = 2131230791;
	public static final int hybrid = 2131230761;
	public static final int icon = 2131230822;
	public static final int ifRoom = 2131230803;
	public static final int image = 2131230819;
	public static final int imageview;
	public static final int indicator;
	public static final int info = 2131231114;
	public static final int item_touch_helper_previous_elevation = 2131230732;
	public static final int later = 2131231117;
	public static final int layout = 2131230873;
	public static final int layout_more = 2131231006;
	public static final int left = 2131230755;
	public static final int line1 = 2131231166;
	public static final int line3 = 2131231169;
	public static final int linearLayoutFiles = 2131230867;
	public static final int listMode = 2131230788;
	public static final int list_item = 2131230821;
	public static final int listview = 2131230974;
	public static final int loading;
	public static final int loading_value = 2131231051;
	public static final int local_container = 2131230977;
	public static final int location = 2131230735;
	public static final int logo_only = 2131230780;
	public static final int lomo = 2131230991;
	public static final int match_parent = 2131230772;
	public static final int media_actions = 2131231164;
	public static final int menu;
	public static final int menu_container;
	public static final int menu_paint_tools;
	public static final int menu_rotate;
	public static final int menu_undo;
	public static final int message = 2131230934;
	public static final int middle = 2131230810;
	public static final int mini = 2131230753;
	public static final int monochrome = 2131230786;
	public static final int multiply = 2131230796;
	public static final int my;
	public static final int never = 2131230804;
	/**
	 * This is a constant, one above the block-assigned hex_val. Moving a field between the
	 * declaration-initialized and block-assigned forms changes whether callers inline it, even
	 * though the number stays the same.
	 */
	public static final int new_color_panel = 2131230931;
	public static final int next = 2131230979;
	public static final int next_step_layout = 2131231007;
	public static final int no_files = 2131230975;
	public static final int no_files_format = 2131230976;
	public static final int no_thanks = 2131231116;
	public static final int none = 2131230760;
	public static final int normal = 2131230754;
	public static final int ok;
	public static final int ok_cancel = 2131231086;
	public static final int ok_label = 2131231011;
	public static final int paint_tool_size;
	/**
	 * paint_tool_swap (2131231091) is the only constant among its neighbours. paint_tool_target
	 * (2131231089), paint_tool_size (2131231090) and paint_tool_undo (2131231092) are set in the
	 * static block.
	 */
	public static final int paint_tool_swap = 2131231091;
	public static final int paint_tool_target;
	public static final int paint_tool_undo;
	/**
	 * The four paint_tools_ ids get consecutive values in the static block: none 2131231058, brush
	 * 2131231059, eraser 2131231060, select_by_color 2131231061. Their declaration order here
	 * follows name, not value.
	 */
	public static final int paint_tools_brush;
	public static final int paint_tools_eraser;
	public static final int paint_tools_none;
	public static final int paint_tools_select_by_color;
	public static final int parentPanel = 2131230824;
	public static final int path;
	public static final int photo_container = 2131231113;
	public static final int photos = 2131231017;
	public static final int play = 2131230944;
	public static final int position;
	public static final int preview;
	public static final int preview_play = 2131231034;
	public static final int previous = 2131230978;
	public static final int production = 2131230766;
	public static final int progress_bar;
	public static final int progress_circular = 2131230730;
	public static final int progress_horizontal = 2131230731;
	public static final int radio = 2131230837;
	public static final int rate = 2131230872;
	public static final int rate_now = 2131231118;
	public static final int record = 2131231152;
	public static final int recycler_view;
	public static final int retinex = 2131230984;
	public static final int retro = 2131230993;
	public static final int right = 2131230756;
	public static final int root = 2131230933;
	public static final int rootLayout = 2131230865;
	public static final int rose = 2131230994;
	public static final int sandbox = 2131230767;
	public static final int satellite = 2131230762;
	public static final int save;
	public static final int save_delete_layout;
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
	public static final int seekbar_number;
	public static final int select;
	public static final int select_dialog_listview = 2131230857;
	public static final int selected;
	public static final int selected_title = 2131231005;
	public static final int selectionDetails = 2131230771;
	public static final int shadow = 2131231120;
	public static final int share = 2131231031;
	public static final int shortcut = 2131230836;
	public static final int showCustom = 2131230792;
	public static final int showHome = 2131230793;
	public static final int showTitle = 2131230794;
	public static final int size = 2131231028;
	public static final int slide = 2131230787;
	public static final int spinner = 2131230733;
	public static final int split_action_bar = 2131230727;
	public static final int src = 2131230737;
	public static final int src_atop = 2131230798;
	public static final int src_in = 2131230799;
	public static final int src_over = 2131230800;
	public static final int state = 2131231153;
	public static final int status_bar_latest_event_content = 2131231163;
	public static final int strict_sandbox = 2131230768;
	public static final int sub_container = 2131230880;
	public static final int submit_area = 2131230854;
	public static final int tabMode = 2131230789;
	public static final int terrain = 2131230763;
	public static final int test = 2131230769;
	public static final int text = 2131230898;
	public static final int text2 = 2131231168;
	public static final int textSpacerNoButtons = 2131230830;
	public static final int textViewLabel = 2131230869;
	public static final int text_hex_wrapper = 2131230929;
	public static final int textview = 2131231018;
	public static final int time = 2131230938;
	public static final int tint = 2131230995;
	public static final int title = 2131230823;
	public static final int title_single = 2131231145;
	public static final int title_template = 2131230826;
	public static final int tool_container = 2131231087;
	public static final int tool_layout;
	public static final int topPanel = 2131230825;
	public static final int touchimageview_move;
	/**
	 * touchimageview_move_layout (2131230749) is a constant. touchimageview_move (2131230748), one
	 * below it, is block-assigned, so only the first is inlined into callers.
	 */
	public static final int touchimageview_move_layout = 2131230749;
	public static final int up = 2131230724;
	public static final int useLogo = 2131230795;
	public static final int videoView = 2131231151;
	public static final int video_frame_loaded = 2131230739;
	public static final int video_view = 2131231150;
	/**
	 * white_balance is 2131230997 and white_black, declared after it, is 2131230996. Declaration
	 * order does not follow value even for the same prefix.
	 */
	public static final int white_balance = 2131230997;
	public static final int white_black = 2131230996;
	public static final int withText = 2131230805;
	public static final int wrap_content = 2131230773;

	static {
		// This runs once, when the class is initialized, triggered for example by the first read
		// of any field assigned here. Java requires each of these blank finals to be assigned
		// exactly once before this block ends. Removing a line leaves its field unassigned, and
		// repeating one is rejected, either way at compile time. The order of these assignments
		// has no effect, since none reads another.
		add = 2131230952;
		all = 2131230956;
		back = 2131230742;
		built_in = 2131230957;
		cancel = 2131230878;
		cardview = 2131230950;
		color_picker_view = 2131230928;
		core_header = 2131230943;
		degree_layout = 2131231119;
		delete = 2131230922;
		divider = 2131230953;
		gridview = 2131230877;
		header = 2131230955;
		header_tool_layout_container = 2131230751;
		hex_val = 2131230930;
		imageview = 2131230923;
		indicator = 2131230750;
		loading = 2131230982;
		// menu (2131230743), save (2131230744), menu_undo (2131230745), menu_container
		// (2131230746) and menu_paint_tools (2131230747) form a consecutive run of values. All of
		// them are assigned in this block.
		menu = 2131230743;
		menu_container = 2131230746;
		menu_paint_tools = 2131230747;
		menu_rotate = 2131231057;
		menu_undo = 2131230745;
		my = 2131230958;
		// ok is 2131230868, between the constants linearLayoutFiles (2131230867) and textViewLabel
		// (2131230869). Like every field here, it is read from this class at run time rather than
		// copied into callers.
		ok = 2131230868;
		paint_tool_size = 2131231090;
		paint_tool_target = 2131231089;
		paint_tool_undo = 2131231092;
		paint_tools_brush = 2131231059;
		paint_tools_eraser = 2131231060;
		paint_tools_none = 2131231058;
		paint_tools_select_by_color = 2131231061;
		path = 2131230736;
		position = 2131230734;
		preview = 2131230741;
		progress_bar = 2131230900;
		recycler_view = 2131230935;
		save = 2131230744;
		save_delete_layout = 2131230959;
		seekbar_number = 2131230981;
		select = 2131230954;
		selected = 2131230960;
		tool_layout = 2131231088;
		touchimageview_move = 2131230748;
	}
}
