/*
 * Thread that blends each pixel of the owner's src with its partner in the diagonally opposite
 * quadrant and writes the mix to both positions in dst. The aligned worker pairs top-left with
 * bottom-right, and the other pairs top-right with bottom-left. run counts down the owner's latch
 * when it is done.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

class FilterWorker extends Thread {
	final ThreadedFilter owner;
	private final boolean aligned;
	private int alphaA;
	private int redA;
	private int greenA;
	private int blueA;
	private int alphaB;
	private int redB;
	private int greenB;
	private int blueB;
	private int colorA;
	private int colorB;
	private int mixRed;
	private int mixGreen;
	private int mixBlue;

	public FilterWorker(ThreadedFilter owner, boolean aligned) {
		this.owner = owner;
		this.aligned = aligned;
	}

	private void blendPixels(int borderX, int borderY, int filterX, int filterY) {
		double weightA;
		double factor1;
		double factor2;
		double alphaB;

		if (aligned) {
			// Both factors fall from 1 at the image edge to 0 at the quadrant border. In the
			// unaligned case the x factor rises instead, mirroring the right half.
			factor1 = Math.abs(filterX - borderX) - 1;
			factor1 /= borderX - 1;
			factor2 = Math.abs(filterY - borderY) - 1;
			factor2 /= borderY - 1;
		} else {
			factor1 = Math.abs((owner.width / 2 + filterX - borderX)) - 1;
			factor1 /= borderX - 1;
			factor2 = Math.abs(filterY - borderY) - 1;
			factor2 /= borderY - 1;
		}
		if ((factor1 < 1e-8) && (factor2 > 0.99999999)) {
			weightA = 1;
		} else if ((factor1 > 0.99999999) && (factor2 < 1e-8)) {
			weightA = 0;
		} else {
			// At factor1 = factor2 = 0.5 this gives 0.25/0.5 = 0.5, so the weights are equal. The
			// branches above catch the two corners where the ratio would be 0/0.
			weightA = (factor1 * factor2)
					/ ((1 - factor2) * (1 - factor1) + factor1 * factor2);
			weightA = 1 - weightA;
		}
		alphaB = 1 - weightA;
		int positionA;
		int positionB;
		if (aligned) {
			positionA = owner.width * filterY + filterX;
			positionB = owner.width * (owner.height / 2 + filterY) + filterX
					+ owner.width / 2;
		} else {
			positionA = owner.width * filterY + filterX;
			positionA += owner.width / 2;
			positionB = owner.width * (owner.height / 2 + filterY) + filterX;
		}
		colorA = owner.src[positionA];
		colorB = owner.src[positionB];
		alphaA = (colorA >> 24) & 0xff;
		redA = (colorA >> 16) & 0xff;
		greenA = (colorA >> 8) & 0xff;
		blueA = colorA & 0xff;
		// this.alphaB is pixel B's alpha channel, while the local alphaB is B's blend weight.
		this.alphaB = (colorB >> 24) & 0xff;
		redB = (colorB >> 16) & 0xff;
		greenB = (colorB >> 8) & 0xff;
		blueB = colorB & 0xff;
		// Colors are alpha-weighted means. If both alphas are 0 the quotients are NaN, which the
		// int cast turns into 0.
		double outputAlpha = weightA * alphaA + alphaB * this.alphaB;
		mixRed = (int) (((redA * weightA * alphaA + redB * alphaB
				* this.alphaB)) / outputAlpha);
		mixGreen = (int) (((greenA * weightA * alphaA + greenB * alphaB
				* this.alphaB)) / outputAlpha);
		mixBlue = (int) (((blueA * weightA * alphaA + blueB * alphaB
				* this.alphaB)) / outputAlpha);
		owner.dst[positionA] = owner.dst[positionB] = (int) outputAlpha << 24
				| mixRed << 16 | mixGreen << 8 | mixBlue;
			
	}

	@Override
	public void run() {
		// The aligned worker blends top-left with bottom-right,
		// the other one top-right with bottom-left
		int oddWidth = owner.width & 1;
		int halfWidth = owner.width / 2;
		int halfHeight = owner.height / 2;
		// For width 5, halfWidth is 2, so this worker's top-right reads columns 3 and 4.
		int offsetX = oddWidth != 0 && !aligned ? 1 : 0;
		try {
			for (int y = 0; y < halfHeight; ++y) {
				for (int x = 0; x < halfWidth; ++x) {
					blendPixels(halfWidth, halfHeight, x + offsetX, y);
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		// This sits outside the try, so a worker that throws still releases apply.
		owner.workerLatch.countDown();
	}


}
