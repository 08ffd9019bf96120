/*
 * Holds fixed integer IDs, named for animations, as public static final int fields that other code
 * reads through the class name. There are no methods and no instance state. Most fields are given
 * their value where they are declared, which makes them compile-time constants. fade_in and
 * fade_out_fast are blank finals set in the static initializer instead, so they are only read at
 * run time once the class has been initialized.
 */
package com.zenmelin.photo.resources;

public final class AnimResources {
    /**
     * These ten values run in steps of one, from 2130968576 up to 2130968585, in the order the
     * fields are declared.
     */
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_grow_fade_in_from_bottom = 2130968578;
    public static final int abc_popup_enter = 2130968579;
    public static final int abc_popup_exit = 2130968580;
    public static final int abc_shrink_fade_out_from_bottom = 2130968581;
    public static final int abc_slide_in_bottom = 2130968582;
    public static final int abc_slide_in_top = 2130968583;
    public static final int abc_slide_out_bottom = 2130968584;
    public static final int abc_slide_out_top = 2130968585;

    /**
     * From here on, declaration order does not follow numeric order. For example,
     * slide_right_to_left is 2130968627 but slide_in_left below it is 2130968617. Code must look
     * IDs up by field name and never derive one ID by adding to another.
     */
    public static final int activity_left_to_right = 2130968586;
    public static final int activity_right_to_left = 2130968587;
    /**
     * Blank final, so it is not a compile-time constant. It cannot serve as a switch case label,
     * and other classes read its value at run time instead of inlining it.
     */
    public static final int fade_in;
    public static final int fade_in_500 = 2130968598;
    public static final int fade_out = 2130968601;
    public static final int slide_right_to_left = 2130968627;
    public static final int slide_in_left = 2130968617;
    public static final int slide_out_right = 2130968625;
    public static final int scale_up = 2130968611;
    public static final int shrink_08 = 2130968614;
    public static final int scale_up_08 = 2130968612;
    public static final int dialog_anim_in = 2130968592;
    public static final int dialog_anim_out = 2130968593;
    public static final int dialog_in = 2130968594;
    public static final int dialog_out = 2130968595;
    public static final int countdown = 2130968588;
    public static final int flip = 2130968604;
    public static final int wave_scale = 2130968631;
    public static final int zoom_out = 2130968633;
    public static final int grid_wave_scale = 2130968606;
    public static final int shrink_click = 2130968615;
    /**
     * Blank final like fade_in, with the same limits; its value comes from the static block below.
     */
    public static final int fade_out_fast;
    public static final int fade_in_fast = 2130968600;
    public static final int fade_in_1000 = 2130968597;
    public static final int layout_in = 2130968608;
    public static final int layout_out = 2130968609;
    public static final int flip_left_in = 2130968605;
    public static final int create_new_scale = 2130968590;
    public static final int slide_in_right = 2130968618;
    public static final int slide_in_right_fast = 2130968619;
    public static final int fade_in_600 = 2130968599;
    public static final int slide_up_700 = 2130968629;
    public static final int shake = 2130968613;
    public static final int wobble = 2130968632;
    public static final int gridviwe_collapse = 2130968607;
    public static final int slide_out_left = 2130968624;
    public static final int slide_left_to_right = 2130968621;
    public static final int slide_out_bottom = 2130968623;
    public static final int slide_left_to_right_slow = 2130968622;
    public static final int slide_right_to_left_fast = 2130968628;
    public static final int rotation = 2130968610;
    public static final int cycle_7 = 2130968591;
    public static final int slide_in = 2130968616;
    public static final int slide_up_fast = 2130968630;

    static {
        // Java requires each blank final to be assigned exactly once here. Dropping or repeating
        // either line fails to compile. With fade_in at 2130968596 and fade_out_fast at
        // 2130968602, the fade_ fields together cover 2130968596 through 2130968602 with no gaps.
        fade_in = 2130968596;
        fade_out_fast = 2130968602;
    }
}
