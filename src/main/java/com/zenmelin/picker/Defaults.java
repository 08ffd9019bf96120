/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenmelin.picker;

public final class Defaults {
	
}
