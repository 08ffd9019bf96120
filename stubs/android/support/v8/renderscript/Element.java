package android.support.v8.renderscript;

/**
 * Stand-in for a RenderScript element (android.support.v8.renderscript is not served); only
 * 4 × 8-bit pixels, the form of an ARGB_8888 bitmap, are used.
 */
public class Element {

	/**
	 * Carries no data type, unlike RenderScript's four-unsigned-byte element.
	 */
	public static Element U8_4(RenderScript rs) {
		return new Element();
	}
}
