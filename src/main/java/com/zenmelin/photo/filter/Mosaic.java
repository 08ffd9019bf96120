/*
 * Splits the image into square tiles of an eighth of the shorter side, at least 4 pixels. Each
 * tile is filled by sampling the central half of the same tile at half the step. The output goes
 * to a separate dst because each pixel reads a source pixel other than the one it writes.
 */
package com.zenmelin.photo.filter;

import com.zenmelin.generic.view.CrashReporter;

/**
 * "Glass Tile": the image seen through square glass tiles. Each tile shows the middle of its own
 * area enlarged twice, so every output pixel comes from the same tile of the source.
 */
public class Mosaic extends Filter {

	public Mosaic() {
		rowMode = true;
		inPlace = false;
	}

	@Override
	protected void processRows(int startRow, int endRow) {
		try {
			int tile = Math.max(4, Math.min(width, height) / 8);
			for (int y = startRow; y < endRow; ++y) {
				int top = y / tile * tile;
				int tileHeight = Math.min(tile, height - top);
				// For tile 8 and rows 0..7, sy runs 2, 2, 3, 3, 4, 4, 5, 5. A clipped last tile
				// uses its own height.
				int sy = top + tileHeight / 4 + (y - top) / 2;
				for (int x = 0; x < width; ++x) {
					int left = x / tile * tile;
					int tileWidth = Math.min(tile, width - left);
					int sx = left + tileWidth / 4 + (x - left) / 2;
					dst[y * width + x] = src[sy * width + sx];
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
}
