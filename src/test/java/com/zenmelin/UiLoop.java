package com.zenmelin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Runs the app's main looper in tests: idle() runs what is due now; settle(ms) lets background
 * threads work and advances the clock by ms, running what falls due.
 */
public final class UiLoop {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void settle(long ms) throws Exception {
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
	}
}
