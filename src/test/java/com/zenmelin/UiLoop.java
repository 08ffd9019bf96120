/*
 * Drives the Robolectric main looper for the tests. idle runs only what is already due. settle and
 * settleUntil alternate real 50 ms sleeps with 50 ms advances of the paused clock, so background
 * threads and posted main-thread work both get to run.
 */
package com.zenmelin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/**
 * Runs the app's main looper in tests: idle() runs what is due now; settle(ms) lets background
 * threads work and advances the clock by ms, running what falls due; settleUntil waits so for a
 * condition.
 */
public final class UiLoop {

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void settle(long ms) throws Exception {
		// The loop works in whole 50 ms steps and rounds up: settle(120) runs steps at t = 0, 50
		// and 100, which is 150 ms in all.
		for (long t = 0; t < ms; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
	}

	/** settle in steps until done holds, for at most ms. */
	public static void settleUntil(java.util.function.BooleanSupplier done, long ms) throws Exception {
		// done is checked before each step, so a condition that already holds costs no time.
		for (long t = 0; t < ms && !done.getAsBoolean(); t += 50) settle(50);
	}
}
