/*
 * A plain record filled by GifHeaderParser and read by GifDecoder to place, time and dispose one
 * frame.
 */
package com.zenmelin.gif.viewer;

/**
 * One image of a GIF: its place, size, delay in ms, disposal, transparency, interlacing, local
 * colour table and where its LZW data starts in the file.
 */
class GifFrame {
	int x;
	int y;
	int width;
	int height;
	boolean interlace;
	boolean transparency;
	/**
	 * 2 clears the frame's rectangle, 3 restores the canvas from before it, and other values keep
	 * it.
	 */
	int dispose;
	int transIndex;
	int delay;
	int bufferFrameStart;
	int[] lct;
}
