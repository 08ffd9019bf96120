package com.zenmelin.generic.view;

/**
 * Final class with no members.
 */
public final class LayoutIds {
}
