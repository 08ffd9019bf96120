/*
 * quantize builds a histogram of 5-bit-per-channel bins and picks a palette, either the exact
 * sampled colours or a median cut. It then fills a 32768-entry lookup of nearest entries and
 * returns the table in B, G, R order. findIndex must only be called after quantize, since it reads
 * the palette state that quantize leaves behind. updatePixels swaps the input so the same object
 * can quantize another frame.
 */
package com.zenmelin.gif.encoder;

import java.io.File;

/**
 * Reduces a frame's ARGB pixels to at most 256 colours by median cut: every sample-th pixel is
 * counted in a 32 × 32 × 32 colour histogram, the fullest boxes are split at their median until
 * there are 256, and each box gives the mean of its pixels. findIndex then maps any colour to its
 * nearest palette entry through a lookup table that quantize fills, so the four mapping threads
 * only read.
 */
public class PaletteQuantizer {

	/** Name of the frame being quantized. */
	public String name;
	private int[] pixels;
	private final int sample;
	/** Folder of the frame tables that the encoder reuses. */
	final File cacheDir;
	private int[] palette;
	private byte[] lookup;
	/** Palette index of each colour when the palette holds the frame's colours exactly. */
	private java.util.Map<Integer, Integer> exactIndex;

	public PaletteQuantizer(int[] pixels, int sample, File cacheDir) {
		this.pixels = pixels;
		// A sample below 1 is raised to 1, so the scan always moves forward.
		this.sample = Math.max(1, sample);
		this.cacheDir = cacheDir;
	}

	public void updatePixels(int[] pixels) {
		this.pixels = pixels;
	}

	/**
	 * Returns the 256-entry table, three bytes per colour in B, G, R order, or null when there are
	 * no pixels. With exact set, a frame of at most 256 distinct sampled colours keeps them as
	 * they are.
	 */
	public byte[] quantize(boolean exact) {
		if (pixels == null || pixels.length == 0) return null;
		int[] count = new int[32768];
		long[] sumR = new long[32768], sumG = new long[32768], sumB = new long[32768];
		// Small frames are read in full. With sample 10, a frame of over 2560 pixels is read at
		// every 10th pixel, for example 1000 pixels of a 100 × 100 frame.
		int step = pixels.length > sample * 256 ? sample : 1;
		for (int i = 0; i < pixels.length; i += step) {
			int p = pixels[i];
			int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
			// Each channel keeps its top five bits: r 200, g 100, b 50 become 25, 12, 6, giving
			// bin 25 × 1024 + 12 × 32 + 6 = 25990.
			int bin = ((r >> 3) << 10) | ((g >> 3) << 5) | (b >> 3);
			count[bin]++;
			sumR[bin] += r;
			sumG[bin] += g;
			sumB[bin] += b;
		}
		// The exact palette comes from the same sampled pixels; an unsampled pixel of another
		// colour is still mapped, through the lookup.
		int[] colours = exact ? distinctColours(step) : null;
		palette = colours != null ? colours : medianCut(count, sumR, sumG, sumB);
		exactIndex = null;
		if (colours != null) {
			exactIndex = new java.util.HashMap<Integer, Integer>();
			for (int i = 0; i < colours.length; i++) exactIndex.put(colours[i], i);
		}
		buildLookup();
		byte[] table = new byte[768];
		// A palette of fewer than 256 colours leaves the rest of the table zero.
		for (int i = 0; i < palette.length; i++) {
			table[i * 3] = (byte) (palette[i] & 0xFF);
			table[i * 3 + 1] = (byte) ((palette[i] >> 8) & 0xFF);
			table[i * 3 + 2] = (byte) ((palette[i] >> 16) & 0xFF);
		}
		return table;
	}

	private int[] distinctColours(int step) {
		java.util.LinkedHashSet<Integer> seen = new java.util.LinkedHashSet<Integer>();
		for (int i = 0; i < pixels.length; i += step) {
			seen.add(pixels[i] & 0xFFFFFF);
			// Gives up as soon as a 257th distinct colour appears; the alpha byte is dropped, so
			// colours that differ only in alpha count once.
			if (seen.size() > 256) return null;
		}
		int[] colours = new int[seen.size()];
		int i = 0;
		for (int c : seen) colours[i++] = c;
		return colours;
	}

	/** A box of histogram bins: [lo, hi] per channel, in 5-bit units. */
	private static class Box {
		final int[] lo = new int[3];
		final int[] hi = new int[3];
		long population;
	}

	private int[] medianCut(int[] count, long[] sumR, long[] sumG, long[] sumB) {
		java.util.List<Box> boxes = new java.util.ArrayList<Box>();
		Box all = new Box();
		all.hi[0] = all.hi[1] = all.hi[2] = 31;
		shrink(all, count);
		boxes.add(all);
		while (boxes.size() < 256) {
			Box widest = null;
			int widestSide = 0;
			for (Box box : boxes) {
				for (int c = 0; c < 3; c++) {
					int side = box.hi[c] - box.lo[c];
					// Picks the box with the longest side over all channels, with the larger
					// population breaking a tie. Boxes whose every side is zero cannot be split
					// and are never chosen.
					if (side > widestSide || (side == widestSide && widest != null && side > 0 && box.population > widest.population)) {
						widest = box;
						widestSide = side;
					}
				}
			}
			// When every box is a single bin, the palette stays under 256 colours.
			if (widest == null) break;
			boxes.add(split(widest, count));
		}
		int[] colours = new int[boxes.size()];
		for (int i = 0; i < colours.length; i++) {
			Box box = boxes.get(i);
			long n = 0, r = 0, g = 0, b = 0;
			for (int x = box.lo[0]; x <= box.hi[0]; x++)
				for (int y = box.lo[1]; y <= box.hi[1]; y++)
					for (int z = box.lo[2]; z <= box.hi[2]; z++) {
						int bin = (x << 10) | (y << 5) | z;
						n += count[bin];
						r += sumR[bin];
						g += sumG[bin];
						b += sumB[bin];
					}
			// These are integer means of the box's pixels; an empty box gives black.
			colours[i] = n == 0 ? 0 : (int) ((r / n) << 16 | (g / n) << 8 | (b / n));
		}
		return colours;
	}

	private static long countIn(Box box, int[] count, int channel, int from, int to) {
		long n = 0;
		int[] lo = box.lo.clone(), hi = box.hi.clone();
		lo[channel] = from;
		hi[channel] = to;
		for (int x = lo[0]; x <= hi[0]; x++)
			for (int y = lo[1]; y <= hi[1]; y++)
				for (int z = lo[2]; z <= hi[2]; z++) n += count[(x << 10) | (y << 5) | z];
		return n;
	}

	/** Tightens the box around the bins that hold pixels. */
	private static void shrink(Box box, int[] count) {
		for (int c = 0; c < 3; c++) {
			while (box.lo[c] < box.hi[c] && countIn(box, count, c, box.lo[c], box.lo[c]) == 0) box.lo[c]++;
			while (box.hi[c] > box.lo[c] && countIn(box, count, c, box.hi[c], box.hi[c]) == 0) box.hi[c]--;
		}
		box.population = countIn(box, count, 0, box.lo[0], box.hi[0]);
	}

	/** Splits the box at the median of its longest side; returns the upper half. */
	private static Box split(Box box, int[] count) {
		int c = 0;
		for (int i = 1; i < 3; i++) if (box.hi[i] - box.lo[i] > box.hi[c] - box.lo[c]) c = i;
		long half = box.population / 2, seen = 0;
		int cut = box.lo[c];
		// The cut stops one short of hi, so the upper half always keeps at least one slice. With
		// slice counts 1, 1, 5, 3 and population 10, the running sum reaches 5 at the third slice,
		// so the lower box keeps [0, 2] and the upper gets [3, 3].
		for (int v = box.lo[c]; v < box.hi[c]; v++) {
			seen += countIn(box, count, c, v, v);
			cut = v;
			if (seen >= half) break;
		}
		Box upper = new Box();
		System.arraycopy(box.lo, 0, upper.lo, 0, 3);
		System.arraycopy(box.hi, 0, upper.hi, 0, 3);
		upper.lo[c] = cut + 1;
		box.hi[c] = cut;
		shrink(box, count);
		shrink(upper, count);
		return upper;
	}

	/** Nearest palette entry for every 5-bit colour, so findIndex only reads. */
	private void buildLookup() {
		lookup = new byte[32768];
		for (int bin = 0; bin < 32768; bin++) {
			// Each bin is scored at its centre, so bin 25990 becomes r 204, g 100, b 52.
			int r = ((bin >> 10) << 3) + 4, g = (((bin >> 5) & 31) << 3) + 4, b = ((bin & 31) << 3) + 4;
			lookup[bin] = (byte) nearest(r, g, b);
		}
	}

	private int nearest(int r, int g, int b) {
		int best = 0, bestDistance = Integer.MAX_VALUE;
		for (int i = 0; i < palette.length; i++) {
			int dr = ((palette[i] >> 16) & 0xFF) - r, dg = ((palette[i] >> 8) & 0xFF) - g, db = (palette[i] & 0xFF) - b;
			// Squared RGB distance; on a tie the lower index wins, because only a strictly smaller
			// distance replaces best.
			int d = dr * dr + dg * dg + db * db;
			if (d < bestDistance) {
				bestDistance = d;
				best = i;
			}
		}
		return best;
	}

	/**
	 * Index of the palette entry nearest to the colour; a colour of an exact palette maps to
	 * itself.
	 */
	public int findIndex(int b, int g, int r) {
		if (exactIndex != null) {
			// The key is 0xRRGGBB, the same form that distinctColours stored.
			Integer i = exactIndex.get((r << 16) | (g << 8) | b);
			if (i != null) return i;
		}
		// The & 0xFF undoes the byte's sign, so indices 128 to 255 come back positive.
		return lookup[((r >> 3) << 10) | ((g >> 3) << 5) | (b >> 3)] & 0xFF;
	}
}
