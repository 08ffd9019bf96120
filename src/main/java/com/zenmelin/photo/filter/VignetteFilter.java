/*
 * Darkens pixels by their distance from the image center with a logistic falloff. prepare derives
 * the center, radius and offset from the image size and strength. processRows walks rows begin to
 * end-1 across the full width, scaling each color channel and keeping alpha.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

public class VignetteFilter extends Filter {
	private float strength;
	private float falloffScale;
	private int centerX;
	private int centerY;
	private float falloffOffset;
	private double radius;

	public VignetteFilter() {
		this.falloffScale = 20;
		setAmount(0.9f);
		this.inPlace = true;
	}
	
	@Override
	protected void prepare() {
		this.centerX = width / 2;
		this.centerY = height / 2;
		// Runs only in prepare, so setAmount or setStrength changes nothing until prepare runs again.
		this.falloffOffset = strength * falloffScale;
		this.radius = Math.sqrt(centerX * centerX + centerY * centerY) / falloffScale;
	}
	
	/**
	 * Amount 0 gives strength 1.3, amount 1 gives 0.6, and 0.9 gives about 0.636.
	 */
	public void setAmount(float amount) {
		amount = (float) Math.sqrt(amount);
		this.strength = 1.3f - amount * 0.7f;
	}
	
	@Override
	protected void processRows(int begin, int end) {
		try {
			for (int y = begin; y < end; ++y) {
				int offsetY = y - centerY;
				int offsetY2 = offsetY * offsetY;
				int row = y * width;
				int endRow = row + width;
				for (int x = row; x < endRow; ++x) {
					int offsetX = (x - row) - centerX;
					// Brightness factor in 1/1024 units, falling off with distance from the center
					double v = 870.4 / (1d + Math.exp(Math.sqrt(offsetX * offsetX + offsetY2) / radius - this.falloffOffset)) + 153.60000000000002;
					
					// v lies between 153.6 and 1024, so >>10 scales each channel by roughly 0.15
					// to 1. With strength 0.636, pixel (0,0) gets 870.4/(1+e^7.28)+153.6, about
					// 154.
					int color = src[x];
					dst[x] = (((color >> 24) & 0xff) << 24) |
							((int)(((color >> 16) & 0xff) * v) >> 10 << 16) |
							((int)(((color >> 8) & 0xff) * v) >> 10 << 8) |
							((int)((color & 0xff) * v) >> 10);
				}
			}
		}
		catch(Exception e) {
			CrashReporter.reportException(e);
		}
	}

	public void setStrength(float strength) {
		this.strength = strength;
	}
}
