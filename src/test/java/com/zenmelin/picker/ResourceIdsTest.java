/*
 * Checks under Robolectric that the pinned resource tables agree with the built resources: the
 * container numbers must match, the main layout inflated through Layout must hold a view with that
 * number, and the app name read through Str must be the expected text.
 */
package com.zenmelin.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenmelin.animated.gif.maker.R;

/**
 * The resources that aapt builds keep the numbers of the code's id tables.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

	@Test
	public void mainLayoutInflatesWithThePinnedContainerId() {
		// Compared first, so a mismatch fails showing both numbers rather than as a null view
		// below.
		assertEquals(Id.container, R.id.container);
		View main = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(Layout.main, null);
		assertNotNull(main.findViewById(Id.container));
		assertEquals("GIF Maker", RuntimeEnvironment.getApplication().getString(Str.app_name));
	}
}
