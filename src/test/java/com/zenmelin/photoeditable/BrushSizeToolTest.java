package com.zenmelin.photoeditable;

import static com.zenmelin.UiLoop.idle;
import static com.zenmelin.UiLoop.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.resources.ViewIds;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;
import com.zenmelin.view.discreteseekbar.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The brush size page's discrete seek bar, dragged as a user drags it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrushSizeToolTest {

	/** Brush size 9 in 1..30, as BrushTool gives it (getMin 30, getMax 1). */
	static class Brush implements SizeSettings {
		int size = 9;
		int committed = -1;
		final List<Integer> sizes = new ArrayList<Integer>();
		public int getSize() { return size; }
		public void setSize(int v) { size = v; sizes.add(v); }
		public int getMin() { return 30; }
		public void setMin(int v) { committed = v; }
		public int getMax() { return 1; }
	}

	@Test
	public void draggingTheBarSetsTheBrushSizeWithinItsRange() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(Layout.main);
		ViewHelper.setActivityWithContainer(activity, Id.container);
		Brush brush = new Brush();
		new BrushSizeTool(brush).onHide();
		shadowOf(Looper.getMainLooper()).idle();

		DiscreteSeekBar bar = (DiscreteSeekBar) activity.findViewById(ViewIds.progress_bar);
		TextView label = (TextView) activity.findViewById(ViewIds.seekbar_number);
		assertEquals(9, bar.getProgress());
		assertEquals("9", label.getText().toString());

		float y = bar.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, bar.getWidth() * 2f, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, bar.getWidth() * 2f, y, 0));

		assertEquals(3, brush.sizes.size());
		assertEquals(1, (int) brush.sizes.get(0));
		int middle = brush.sizes.get(1);
		assertTrue("middle " + middle, middle > 10 && middle < 20);
		assertEquals(30, (int) brush.sizes.get(2));
		assertEquals(30, bar.getProgress());
		assertEquals("30", label.getText().toString());
		assertEquals(30, brush.committed);
	}
}
