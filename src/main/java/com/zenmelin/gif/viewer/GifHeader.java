/*
 * The result object of GifHeaderParser. GifDecoder reads the screen size, colour tables and frame
 * list from it, and sets status to 1 itself when a parse yields nothing drawable.
 */
package com.zenmelin.gif.viewer;

import java.util.ArrayList;
import java.util.List;

/**
 * What GifHeaderParser reads of a GIF: the logical screen, the global colour table, the loop count
 * and the frames. status is 0 when parsing went well, 1 for a format error, 2 for missing data.
 */
public class GifHeader {
	int status = 0;
	int frameCount = 0;
	int loopCount = 0;
	int width;
	int height;
	boolean gctFlag;
	int gctSize;
	int bgIndex;
	/**
	 * Colour GifDecoder uses to clear a disposed rectangle when the frame has no transparency.
	 */
	int bgColor;
	int pixelAspect;
	int[] gct = null;
	GifFrame currentFrame;
	final List<GifFrame> frames = new ArrayList<GifFrame>();
}
