package android.support.v8.renderscript;

import android.content.Context;

/**
 * Stand-in for the support RenderScript context (android.support.v8.renderscript is not served).
 * The scripts of this stand-in run in plain Java, so the context holds nothing.
 */
public class RenderScript {

	public static RenderScript create(Context context) {
		return new RenderScript();
	}

	/**
	 * Empty here; RenderScript's destroy releases the context.
	 */
	public void destroy() {
	}
}
