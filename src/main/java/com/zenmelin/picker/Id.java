/*
 * Gives a fixed int value to each name in a long alphabetical list, for other code to read as
 * Id.name. Two kinds of field are mixed. Most carry their value inline, which makes them
 * compile-time constants that javac copies into every class that reads them. The rest are declared
 * blank and assigned in the static initializer, so callers read them at run time. The class has no
 * methods and no other state, and nothing here changes these fields after class initialization.
 */
package com.zenmelin.picker;

/**
 * Final, with no declared constructor, so the compiler supplies a public no-argument one; an
 * instance would hold no state, since every field is static.
 */
public final class Id {

    /**
     * Blank final, so it is not a constant expression. It cannot appear as a switch case label or
     * an annotation value. The first read from another class triggers initialization of Id, which
     * runs the static block that sets it to 0x7f0800fb.
     */
    public static final int about;
    /**
     * Inline constant. javac writes 0x7f0801b9 (2131231161 in decimal) straight into any class
     * that uses it, so a changed value reaches callers only when they are recompiled. Reading it
     * never triggers initialization of Id.
     */
    public static final int action0 = 0x7f0801b9;
    public static final int action_bar = 0x7f08007b;
    public static final int action_bar_activity_content = 0x7f080006;
    public static final int action_bar_container = 0x7f08007a;
    public static final int action_bar_root = 0x7f080076;
    public static final int action_bar_spinner = 0x7f080005;
    public static final int action_bar_subtitle = 0x7f08005f;
    public static final int action_bar_title = 0x7f08005e;
    public static final int action_context_bar = 0x7f08007c;
    public static final int action_divider = 0x7f0801bd;
    public static final int action_menu_divider = 0x7f080008;
    public static final int action_menu_presenter = 0x7f080009;
    public static final int action_mode_bar = 0x7f080078;
    public static final int action_mode_bar_stub = 0x7f080077;
    public static final int action_mode_close_button = 0x7f080060;
    public static final int action_settings = 0x7f0801c3;
    public static final int activity_chooser_view_content = 0x7f080061;
    /**
     * Like about, adView is assigned in the static block. Moving it to an inline initializer also
     * means deleting that assignment, because a final field may be assigned only once and javac
     * rejects a second write.
     */
    public static final int adView;
    public static final int adapter;
    public static final int adjust_height = 0x7f080026;
    public static final int adjust_width = 0x7f080027;
    public static final int album;
    public static final int albums;
    public static final int alertTitle = 0x7f08006b;
    public static final int always = 0x7f080051;
    public static final int app_themes;
    public static final int back;
    /**
     * Every value in this class, inline or assigned in the static block, begins with 0x7f08. Each
     * one is therefore a positive int: even 0x7f08ffff is below Integer.MAX_VALUE (0x7fffffff).
     */
    public static final int background = 0x7f08009f;
    public static final int beginning = 0x7f080058;
    public static final int bitmap;
    public static final int book_now = 0x7f080036;
    public static final int bottom_background_layout;
    public static final int buttonPanel = 0x7f080071;
    public static final int buyButton = 0x7f080032;
    public static final int buy_now = 0x7f080037;
    public static final int buy_with = 0x7f080038;
    public static final int buy_with_google = 0x7f080039;
    public static final int cancel = 0x7f08009e;
    public static final int cancel_action = 0x7f0801ba;
    public static final int cardview = 0x7f0800e6;
    public static final int cast_notification_id = 0x7f080002;
    public static final int checkbox = 0x7f080073;
    public static final int checked;
    public static final int chronometer = 0x7f0801bf;
    public static final int classic = 0x7f08003d;
    public static final int collapseActionView = 0x7f080052;
    public static final int container;
    public static final int contentPanel = 0x7f08006c;
    public static final int cover_layout = 0x7f080124;
    public static final int cover_title;
    public static final int create_imageview = 0x7f0800f2;
    public static final int create_layout;
    public static final int custom = 0x7f080070;
    public static final int customPanel = 0x7f08006f;
    public static final int decor_content_parent = 0x7f080079;
    public static final int default_activity_button = 0x7f080064;
    public static final int delete;
    public static final int desc = 0x7f08013e;
    public static final int dialog = 0x7f080056;
    public static final int dimen;
    public static final int disableHome = 0x7f080046;
    public static final int divider = 0x7f0800e9;
    public static final int donate_with = 0x7f08003a;
    public static final int donate_with_google = 0x7f08003b;
    public static final int down = 0x7f080025;
    public static final int drive_legal = 0x7f08009b;
    public static final int drive_legal_divider = 0x7f08009c;
    public static final int drive_legal_label = 0x7f08009a;
    public static final int dropdown = 0x7f080057;
    public static final int edit = 0x7f0800e5;
    public static final int edit_query = 0x7f08007d;
    public static final int end = 0x7f080059;
    public static final int end_padder = 0x7f0801c2;
    /**
     * The eight entry_ fields are blank finals. The static block gives them 0x7f0800f3 through
     * 0x7f0800fa, one value each, in name order rather than value order; for example,
     * entry_my_layout gets 0x7f0800f3 and entry_video_record gets 0x7f0800fa.
     */
    public static final int entry_ad_layout;
    public static final int entry_buttons;
    public static final int entry_camera;
    public static final int entry_gallery;
    public static final int entry_my_imageview;
    public static final int entry_my_layout;
    public static final int entry_video_files;
    public static final int entry_video_record;
    public static final int expand_activities_button = 0x7f080062;
    public static final int expanded_menu = 0x7f080072;
    /**
     * fab_expand_menu_button and fab_label hold 0x7f080000 and 0x7f080001, the lowest values here.
     * Nothing in the class depends on values being sorted, so a new field need not keep any
     * numeric order.
     */
    public static final int fab_expand_menu_button = 0x7f080000;
    public static final int fab_label = 0x7f080001;
    public static final int feedback = 0x7f080097;
    public static final int feedback_layout = 0x7f080096;
    public static final int file_is = 0x7f0800fd;
    public static final int gallery_frame_layout;
    public static final int gallery_title_layout;
    public static final int gifview;
    public static final int google_wallet_classic = 0x7f08003e;
    public static final int google_wallet_grayscale = 0x7f08003f;
    public static final int google_wallet_monochrome = 0x7f080040;
    public static final int grayscale = 0x7f080041;
    public static final int gridview;
    public static final int header = 0x7f0800eb;
    public static final int holo_dark = 0x7f08002c;
    public static final int holo_light = 0x7f08002d;
    public static final int home = 0x7f080003;
    public static final int homeAsUp = 0x7f080047;
    public static final int hybrid = 0x7f080029;
    public static final int icon = 0x7f080066;
    public static final int ifRoom = 0x7f080053;
    public static final int image = 0x7f080063;
    public static final int imageview;
    public static final int info;
    public static final int item_touch_helper_previous_elevation = 0x7f08000c;
    public static final int later = 0x7f08018d;
    public static final int layout = 0x7f080099;
    public static final int layout_more;
    public static final int left = 0x7f080023;
    public static final int line1 = 0x7f0801be;
    public static final int line3 = 0x7f0801c1;
    public static final int linearLayoutFiles = 0x7f080093;
    public static final int listMode = 0x7f080044;
    public static final int list_item = 0x7f080065;
    public static final int listview = 0x7f0800fe;
    public static final int loading = 0x7f080106;
    public static final int loading_value = 0x7f08014b;
    /**
     * location, path and position take 0x7f08000f, 0x7f080010 and 0x7f08000e in the static block,
     * the smallest values assigned there.
     */
    public static final int location;
    public static final int logo_only = 0x7f08003c;
    public static final int match_parent = 0x7f080034;
    public static final int media_actions = 0x7f0801bc;
    public static final int menu = 0x7f080017;
    public static final int menu_container = 0x7f08001a;
    public static final int message = 0x7f0800d6;
    public static final int middle = 0x7f08005a;
    public static final int mini = 0x7f080021;
    public static final int monochrome = 0x7f080042;
    public static final int multiply = 0x7f08004c;
    public static final int never = 0x7f080054;
    public static final int next_step_layout;
    public static final int no_files;
    /**
     * no_files_format is inline at 0x7f080100, while no_files is a blank final set to 0x7f0800ff.
     * Both are read with the same Id.name syntax, but only the inline one can serve as a case
     * label.
     */
    public static final int no_files_format = 0x7f080100;
    public static final int no_thanks = 0x7f08018c;
    public static final int none = 0x7f080028;
    public static final int normal = 0x7f080022;
    /**
     * ok and ok_label are blank finals (0x7f080094 and 0x7f080123), unlike ok_cancel just below,
     * which is an inline constant.
     */
    public static final int ok;
    public static final int ok_cancel = 0x7f08016e;
    public static final int ok_label;
    public static final int parentPanel = 0x7f080068;
    public static final int path;
    public static final int photo_container = 0x7f080189;
    public static final int photos;
    public static final int play;
    public static final int position;
    public static final int production = 0x7f08002e;
    public static final int progress_circular = 0x7f08000a;
    public static final int progress_horizontal = 0x7f08000b;
    public static final int radio = 0x7f080075;
    public static final int rate = 0x7f080098;
    public static final int rate_now = 0x7f08018e;
    public static final int recycler_view;
    public static final int right = 0x7f080024;
    public static final int root = 0x7f0800d5;
    public static final int rootLayout = 0x7f080091;
    public static final int sandbox = 0x7f08002f;
    public static final int satellite = 0x7f08002a;
    public static final int screen = 0x7f08004d;
    public static final int scrollView = 0x7f08006d;
    public static final int scrollView1 = 0x7f080092;
    public static final int search_badge = 0x7f08007f;
    public static final int search_bar = 0x7f08007e;
    public static final int search_button = 0x7f080080;
    public static final int search_close_btn = 0x7f080085;
    public static final int search_edit_frame = 0x7f080081;
    public static final int search_go_btn = 0x7f080087;
    public static final int search_mag_icon = 0x7f080082;
    public static final int search_plate = 0x7f080083;
    public static final int search_src_text = 0x7f080084;
    public static final int search_voice_btn = 0x7f080088;
    public static final int select_dialog_listview = 0x7f080089;
    public static final int selected_title;
    public static final int selectionDetails = 0x7f080033;
    public static final int shadow = 0x7f080190;
    public static final int share;
    public static final int shortcut = 0x7f080074;
    public static final int showCustom = 0x7f080048;
    public static final int showHome = 0x7f080049;
    public static final int showTitle = 0x7f08004a;
    public static final int size;
    public static final int slide = 0x7f080043;
    public static final int spinner = 0x7f08000d;
    public static final int split_action_bar = 0x7f080007;
    public static final int src = 0x7f080011;
    public static final int src_atop = 0x7f08004e;
    public static final int src_in = 0x7f08004f;
    public static final int src_over = 0x7f080050;
    public static final int status_bar_latest_event_content = 0x7f0801bb;
    public static final int strict_sandbox = 0x7f080030;
    public static final int sub_container = 0x7f0800a0;
    public static final int submit_area = 0x7f080086;
    public static final int tabMode = 0x7f080045;
    public static final int terrain = 0x7f08002b;
    public static final int test = 0x7f080031;
    public static final int text = 0x7f0800b2;
    public static final int text2 = 0x7f0801c0;
    public static final int textSpacerNoButtons = 0x7f08006e;
    public static final int textViewLabel = 0x7f080095;
    public static final int textview = 0x7f08012a;
    public static final int time = 0x7f0800da;
    public static final int title = 0x7f080067;
    public static final int title_template = 0x7f08006a;
    public static final int topPanel = 0x7f080069;
    public static final int up = 0x7f080004;
    public static final int useLogo = 0x7f08004b;
    public static final int video_frame_loaded = 0x7f080013;
    public static final int withText = 0x7f080055;
    /**
     * Constant-valued static finals such as this one are already in place before the static block
     * below runs, so that block could read any of them.
     */
    public static final int wrap_content = 0x7f080035;

    static {
        // Runs once when Id is initialized, in textual order. Its 43 lines give each blank final
        // above exactly one value. A blank field with no line here fails to compile, since a
        // static final must be definitely assigned by the end of class initialization.
        about = 0x7f0800fb;
        adView = 0x7f0801b8;
        adapter = 0x7f080014;
        album = 0x7f080121;
        albums = 0x7f080128;
        app_themes = 0x7f0800fc;
        back = 0x7f080016;
        bitmap = 0x7f080012;
        bottom_background_layout = 0x7f080122;
        checked = 0x7f0800cc;
        container = 0x7f08013d;
        cover_title = 0x7f080125;
        create_layout = 0x7f0800f1;
        delete = 0x7f0800ca;
        dimen = 0x7f08018b;
        entry_ad_layout = 0x7f0800f5;
        entry_buttons = 0x7f0800f6;
        entry_camera = 0x7f0800f8;
        entry_gallery = 0x7f0800f7;
        entry_my_imageview = 0x7f0800f4;
        entry_my_layout = 0x7f0800f3;
        entry_video_files = 0x7f0800f9;
        entry_video_record = 0x7f0800fa;
        // gallery_frame_layout and gallery_title_layout take 0x7f080120 and 0x7f08011c; the
        // alphabetical order of this block does not follow the values, and nothing requires it to.
        gallery_frame_layout = 0x7f080120;
        gallery_title_layout = 0x7f08011c;
        gifview = 0x7f080139;
        gridview = 0x7f08009d;
        imageview = 0x7f0800cb;
        info = 0x7f08018a;
        layout_more = 0x7f08011e;
        location = 0x7f08000f;
        next_step_layout = 0x7f08011f;
        no_files = 0x7f0800ff;
        ok = 0x7f080094;
        ok_label = 0x7f080123;
        path = 0x7f080010;
        photos = 0x7f080129;
        play = 0x7f0800e0;
        position = 0x7f08000e;
        recycler_view = 0x7f0800d7;
        selected_title = 0x7f08011d;
        share = 0x7f080137;
        // Last of the 43 assignments; a new blank final field needs its own line in this block.
        size = 0x7f080134;
    }

}
