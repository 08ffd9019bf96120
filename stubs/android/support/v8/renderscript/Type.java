package android.support.v8.renderscript;

/**
 * Stand-in for a RenderScript allocation type (android.support.v8.renderscript is not served):
 * the width and height of a 2D allocation.
 */
public class Type {
	final int width;
	final int height;

	/**
	 * No element, unlike RenderScript's Type.
	 */
	Type(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
