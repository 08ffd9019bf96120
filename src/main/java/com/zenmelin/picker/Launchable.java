/*
 * Declares one method, launch, which receives a PickerConfig to act on.
 */
package com.zenmelin.picker;

public interface Launchable {

	public void launch(PickerConfig config);
	
}
