/*
 * Holds int identifiers for views and other named items, letting code refer to each by a field
 * name rather than a bare number. The first block of fields mostly carries inline values, which
 * are compile-time constants copied into callers. The second block, starting at no_files_format,
 * is almost entirely blank finals that the static initializer at the end assigns. No method is
 * declared, and nothing here changes after initialization.
 */
package com.zenmelin.generic.view;

/**
 * Every member is static, so the class is used only through its name. Its numbers lie between
 * 2131230722 and 2131231170, above every value in DrawableIds, so an id from one class cannot
 * equal an id from the other.
 */
public final class ViewIds {
    /**
     * action0 through end_padder form a consecutive run scattered across the alphabet: action0
     * 2131231161, cancel_action 2131231162, status_bar_latest_event_content 2131231163,
     * media_actions 2131231164, action_divider 2131231165, line1 2131231166, chronometer
     * 2131231167, text2 2131231168, line3 2131231169 and end_padder 2131231170. Listing order
     * therefore says nothing about numeric order.
     */
    public static final int action0 = 2131231161;
    public static final int action_bar = 2131230843;
    public static final int action_bar_activity_content = 2131230726;
    public static final int action_bar_container = 2131230842;
    /**
     * These ids also form a run: action_bar_root 2131230838, action_mode_bar_stub 2131230839,
     * action_mode_bar 2131230840, decor_content_parent 2131230841, action_bar_container
     * 2131230842, action_bar 2131230843, action_context_bar 2131230844 and edit_query 2131230845.
     */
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
    public static final int activity_chooser_view_content = 2131230817;
    public static final int adjust_height = 2131230758;
    public static final int adjust_width = 2131230759;
    public static final int alertTitle = 2131230827;
    public static final int always = 2131230801;
    /**
     * back is a blank final that the static initializer sets to 2131230742. Because it is not a
     * constant expression, code that switches on a view id cannot name it in a case label and has
     * to compare it with if statements instead.
     */
    public static final int back;
    public static final int beginning = 2131230808;
    public static final int bitmap = 2131230738;
    public static final int book_now = 2131230774;
    public static final int buttonPanel = 2131230833;
    public static final int buyButton = 2131230770;
    public static final int buy_now = 2131230775;
    public static final int buy_with = 2131230776;
    public static final int buy_with_google = 2131230777;
    public static final int cancel_action = 2131231162;
    public static final int cast_notification_id = 2131230722;
    public static final int checkbox = 2131230835;
    public static final int chronometer = 2131231167;
    public static final int classic = 2131230781;
    public static final int collapseActionView = 2131230802;
    /**
     * container gets 2131231037 in the static block, and desc, also assigned there, takes
     * 2131231038 right after it.
     */
    public static final int container;
    public static final int contentPanel = 2131230828;
    public static final int custom = 2131230832;
    public static final int customPanel = 2131230831;
    public static final int decor_content_parent = 2131230841;
    public static final int default_activity_button = 2131230820;
    public static final int delete = 2131230922;
    public static final int dialog = 2131230806;
    public static final int disableHome = 2131230790;
    public static final int donate_with = 2131230778;
    public static final int donate_with_google = 2131230779;
    public static final int dropdown = 2131230807;
    public static final int edit = 2131230949;
    public static final int edit_query = 2131230845;
    public static final int end = 2131230809;
    public static final int end_padder = 2131231170;
    public static final int expand_activities_button = 2131230818;
    public static final int expanded_menu = 2131230834;
    /**
     * feedback_layout, at 2131230870, sits inside a run that the second block continues: ok
     * 2131230868, textViewLabel 2131230869, this field, then feedback 2131230871, rate, layout,
     * drive_legal_label, drive_legal, drive_legal_divider, gridview, cancel and background, up to
     * sub_container at 2131230880.
     */
    public static final int feedback_layout = 2131230870;
    public static final int google_wallet_classic = 2131230782;
    public static final int google_wallet_grayscale = 2131230783;
    public static final int google_wallet_monochrome = 2131230784;
    public static final int grayscale = 2131230785;
    public static final int header = 2131230955;
    public static final int holo_dark = 2131230764;
    public static final int holo_light = 2131230765;
    public static final int home = 2131230723;
    public static final int homeAsUp = 2131230791;
    public static final int hybrid = 2131230761;
    public static final int icon = 2131230822;
    public static final int ifRoom = 2131230803;
    public static final int image = 2131230819;
    public static final int info = 2131231114;
    public static final int item_touch_helper_previous_elevation = 2131230732;
    public static final int line1 = 2131231166;
    public static final int line3 = 2131231169;
    public static final int linearLayoutFiles = 2131230867;
    public static final int listMode = 2131230788;
    public static final int list_item = 2131230821;
    public static final int loading = 2131230982;
    public static final int location = 2131230735;
    public static final int logo_only = 2131230780;
    public static final int match_parent = 2131230772;
    public static final int media_actions = 2131231164;
    public static final int menu = 2131230743;
    public static final int middle = 2131230810;
    public static final int monochrome = 2131230786;
    public static final int multiply = 2131230796;
    public static final int never = 2131230804;
    public static final int none = 2131230760;
    public static final int normal = 2131230754;
    public static final int ok_cancel = 2131231086;
    public static final int parentPanel = 2131230824;
    public static final int position = 2131230734;
    public static final int production = 2131230766;
    public static final int progress_circular = 2131230730;
    public static final int progress_horizontal = 2131230731;
    public static final int radio = 2131230837;
    public static final int root = 2131230933;
    public static final int rootLayout = 2131230865;
    public static final int sandbox = 2131230767;
    public static final int satellite = 2131230762;
    public static final int scrollView = 2131230829;
    public static final int scrollView1 = 2131230866;
    public static final int screen = 2131230797;
    /**
     * The search ids run without a break from search_bar at 2131230846 to search_voice_btn at
     * 2131230856, with submit_area at 2131230854 inside the run.
     */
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
    public static final int submit_area = 2131230854;
    public static final int tabMode = 2131230789;
    public static final int terrain = 2131230763;
    public static final int test = 2131230769;
    public static final int text = 2131230898;
    public static final int text2 = 2131231168;
    public static final int textSpacerNoButtons = 2131230830;
    public static final int time = 2131230938;
    /**
     * title is a blank final assigned 2131230823 below, one less than parentPanel at 2131230824.
     */
    public static final int title;
    public static final int title_template = 2131230826;
    public static final int topPanel = 2131230825;
    public static final int up = 2131230724;
    public static final int useLogo = 2131230795;
    public static final int withText = 2131230805;
    public static final int wrap_content = 2131230773;

    /**
     * From here to the end of the list only textViewLabel has an inline value. Each other field is
     * a blank final, so the static block below must give it exactly one value or the class will
     * not compile.
     */
    public static final int no_files_format;
    public static final int textViewLabel = 2131230869;
    public static final int ok;
    public static final int loading_value;
    public static final int gridview;
    public static final int sub_container;
    public static final int layout;
    public static final int drive_legal;
    public static final int drive_legal_divider;
    public static final int drive_legal_label;
    public static final int desc;
    public static final int path;
    public static final int textview;
    public static final int video_frame_loaded;
    public static final int imageview;
    /**
     * feedback and rate reuse names from DrawableIds with different numbers: 2131230871 and
     * 2131230872 here, against 2130837707 and 2130837821 there. A static import of both classes
     * makes an unqualified use of either name ambiguous and a compile error.
     */
    public static final int feedback;
    public static final int message;
    public static final int cardview;
    public static final int listview;
    public static final int file_is;
    public static final int no_files;
    public static final int no_thanks;
    /**
     * no_thanks, later and rate_now are assigned the consecutive values 2131231116, 2131231117 and
     * 2131231118.
     */
    public static final int rate_now;
    public static final int later;
    public static final int rate;
    public static final int cancel;
    public static final int background;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // These assignments run once, when ViewIds is first initialized; reading any of these
        // fields triggers that, while reading an inline constant does not. Callers fetch these
        // values from this class at runtime, so a changed number here reaches them without
        // recompiling. A changed inline value above does not reach callers until they are rebuilt.
        back = 2131230742;
        background = 2131230879;
        cancel = 2131230878;
        cardview = 2131230950;
        container = 2131231037;
        desc = 2131231038;
        drive_legal = 2131230875;
        drive_legal_divider = 2131230876;
        drive_legal_label = 2131230874;
        feedback = 2131230871;
        file_is = 2131230973;
        gridview = 2131230877;
        imageview = 2131230923;
        later = 2131231117;
        layout = 2131230873;
        listview = 2131230974;
        loading_value = 2131231051;
        message = 2131230934;
        no_files = 2131230975;
        no_files_format = 2131230976;
        no_thanks = 2131231116;
        ok = 2131230868;
        path = 2131230736;
        rate = 2131230872;
        rate_now = 2131231118;
        sub_container = 2131230880;
        textview = 2131231018;
        title = 2131230823;
        video_frame_loaded = 2131230739;
    }

}
