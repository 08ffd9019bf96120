package android.support.v8.renderscript;

import android.graphics.Bitmap;

/**
 * Stand-in for a RenderScript allocation (android.support.v8.renderscript is not served): the
 * ARGB pixels of a 2D image held in Java memory.
 */
public class Allocation {
	final Type type;
	final int[] pixels;

	private Allocation(Type type) {
		this.type = type;
		this.pixels = new int[type.width * type.height];
	}

	/**
	 * Ignores the context and keeps the pixels in a Java array; RenderScript allocates them within
	 * that context.
	 */
	public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
		Allocation a = new Allocation(new Type(bitmap.getWidth(), bitmap.getHeight()));
		bitmap.getPixels(a.pixels, 0, a.type.width, 0, 0, a.type.width, a.type.height);
		return a;
	}

	public static Allocation createTyped(RenderScript rs, Type type) {
		return new Allocation(type);
	}

	public Type getType() {
		return type;
	}

	public void copyTo(Bitmap bitmap) {
		bitmap.setPixels(pixels, 0, type.width, 0, 0, type.width, type.height);
	}
}
