/*
 * Returns the object's own segmentPaths list by reflection, so adding to it changes what the
 * object holds.
 */
package com.zenmelin.videoframes;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Reaches the recorder's segment list, which the device's recordings would fill. */
final class ReflectionSegments {
	static List<String> of(Object fragment) {
		return ReflectionHelpers.getField(fragment, "segmentPaths");
	}
}
