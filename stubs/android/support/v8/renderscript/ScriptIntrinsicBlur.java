package android.support.v8.renderscript;

/**
 * Stand-in for RenderScript's Gaussian blur (android.support.v8.renderscript is not served): a
 * separable Gaussian blur of each ARGB channel in Java, with the radius (0 to 25) setting the
 * kernel's reach and sigma = 0.4 · radius + 0.6, edges clamped.
 */
public class ScriptIntrinsicBlur {
	private float radius = 5f;
	private Allocation input;

	/**
	 * Ignores both arguments; RenderScript throws for an element other than U8 or U8_4.
	 */
	public static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
		return new ScriptIntrinsicBlur();
	}

	public void setRadius(float radius) {
		// IllegalArgumentException here; RenderScript throws its own RSIllegalArgumentException
		// for this range.
		if (radius <= 0 || radius > 25) throw new IllegalArgumentException("radius must be in (0, 25]");
		this.radius = radius;
	}

	public void setInput(Allocation input) {
		this.input = input;
	}

	public void forEach(Allocation output) {
		int w = input.type.width, h = input.type.height;
		int reach = (int) Math.ceil(radius);
		double sigma = 0.4 * radius + 0.6;
		double[] kernel = new double[2 * reach + 1];
		double sum = 0;
		for (int i = -reach; i <= reach; i++) {
			kernel[i + reach] = Math.exp(-(i * i) / (2 * sigma * sigma));
			sum += kernel[i + reach];
		}
		for (int i = 0; i < kernel.length; i++) kernel[i] /= sum;
		int[] rows = new int[w * h];
		pass(input.pixels, rows, w, h, kernel, reach, true);
		pass(rows, output.pixels, w, h, kernel, reach, false);
	}

	private static void pass(int[] src, int[] dst, int w, int h, double[] kernel, int reach, boolean horizontal) {
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				double a = 0, r = 0, g = 0, b = 0;
				for (int k = -reach; k <= reach; k++) {
					int sx = horizontal ? Math.min(w - 1, Math.max(0, x + k)) : x;
					int sy = horizontal ? y : Math.min(h - 1, Math.max(0, y + k));
					int p = src[sy * w + sx];
					double f = kernel[k + reach];
					a += f * (p >>> 24);
					r += f * ((p >> 16) & 0xff);
					g += f * ((p >> 8) & 0xff);
					b += f * (p & 0xff);
				}
				dst[y * w + x] = ((int) Math.round(a) << 24) | ((int) Math.round(r) << 16) | ((int) Math.round(g) << 8) | (int) Math.round(b);
			}
		}
	}
}
