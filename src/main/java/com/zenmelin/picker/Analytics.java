/*
 * Holds one int constant, ga, assigned in a static initializer.
 */
package com.zenmelin.picker;

public final class Analytics {

    public static final int ga;

    static {
        ga = 0x7f050000;
    }

}
