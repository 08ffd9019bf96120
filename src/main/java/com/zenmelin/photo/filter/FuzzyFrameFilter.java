/*
 * Runs FadedToneFilter from src into dst, then FrameOverlay on dst in place, and leaves the result
 * in this filter's dst field.
 */
package com.zenmelin.photo.filter;

/**
 * "Memory II": the faded "Memory" tones inside the fuzzy white frame of "Fuzzy".
 */
public class FuzzyFrameFilter extends Filter {

	@Override
	public void apply(int width, int height, int[] src, int[] dst) {
		if (dst == null) dst = new int[src.length];
		new FadedToneFilter().apply(width, height, src, dst);
		new FrameOverlay().apply(width, height, dst, dst);
		this.dst = dst;
	}
}
