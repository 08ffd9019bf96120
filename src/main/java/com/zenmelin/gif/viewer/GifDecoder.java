/*
 * Decodes a GIF held in memory one frame at a time. read parses the header and allocates a canvas
 * and one reusable bitmap. After that, each advance followed by getNextFrame does four things in
 * order: applies the previous frame's disposal, snapshots the canvas when the current frame will
 * need restoring, expands the frame's LZW codes into indices, and paints them. The canvas, the
 * saved copy and the bitmap carry over between calls, so frames only come out right when drawn in
 * sequence from index 0.
 */
package com.zenmelin.gif.viewer;

import android.graphics.Bitmap;

/**
 * Decodes the frames of a GIF in turn onto one canvas: GifHeaderParser reads the structure, each
 * frame's LZW data is expanded through its local or the global colour table, transparent pixels
 * leave the canvas as it was, and each frame's disposal (keep, clear to background, restore the
 * previous canvas) is applied before the next frame is drawn.
 */
class GifDecoder {
	/**
	 * LZW codes are at most 12 bits wide, so the code tables hold 4096 entries. pixelStack has one
	 * slot more for the byte pushed when a code is not yet in the table.
	 */
	private static final int MAX_STACK_SIZE = 4096;

	private final BitmapProvider provider;
	private GifHeader header;
	private byte[] data;
	/**
	 * Starts at -1 so that the first advance lands on frame 0.
	 */
	private int frameIndex = -1;
	private int[] canvas;
	/**
	 * Copy of the canvas taken before a disposal-3 frame is drawn. It is allocated on the first
	 * such frame and reused after that.
	 */
	private int[] saved;
	private Bitmap bitmap;
	/**
	 * Palette indices of the current frame, row-major in stored order, with interlaced rows not
	 * yet reordered. The array is reused and only grows when a frame needs more.
	 */
	private byte[] indices;
	/**
	 * prefix[code] is the code whose string this one extends, and suffix[code] is its last byte.
	 * Codes below clear stand for single bytes.
	 */
	private final short[] prefix = new short[MAX_STACK_SIZE];
	private final byte[] suffix = new byte[MAX_STACK_SIZE];
	private final byte[] pixelStack = new byte[MAX_STACK_SIZE + 1];

	GifDecoder(BitmapProvider provider) {
		this.provider = provider;
	}

	/**
	 * Reads the GIF; returns 0 when it holds at least one frame, else the parser's error status
	 * (1 for a format error, 2 for no data).
	 */
	int read(byte[] bytes) {
		header = new GifHeaderParser().setData(bytes).parseHeader();
		// A parse that succeeds but yields no frames or an empty screen counts as a format error.
		// Later calls can therefore rely on frameCount > 0 and a non-empty canvas.
		if (header.status == 0 && (header.frameCount <= 0 || header.width <= 0 || header.height <= 0)) header.status = 1;
		if (header.status != 0) return header.status;
		// Kept so that decodePixels can read each frame's LZW data starting at bufferFrameStart.
		data = bytes;
		canvas = provider.allocateIntArray(header.width * header.height);
		bitmap = provider.createBitmap(header.width, header.height, Bitmap.Config.ARGB_8888);
		frameIndex = -1;
		return 0;
	}

	int getFrameCount() {
		return header.frameCount;
	}

	int getWidth() {
		return header.width;
	}

	int getHeight() {
		return header.height;
	}

	/** Delay of frame n in milliseconds. */
	int getDelay(int n) {
		return header.frames.get(n).delay;
	}

	int getCurrentFrameIndex() {
		return frameIndex;
	}

	void advance() {
		// Wraps after the last frame: with 3 frames the index runs 0, 1, 2, 0. Call only after
		// read returned 0, when frameCount is at least 1.
		frameIndex = (frameIndex + 1) % header.frameCount;
	}

	/**
	 * Draws the current frame (after advance) over the canvas and returns the canvas as a bitmap.
	 */
	Bitmap getNextFrame() {
		GifFrame frame = header.frames.get(frameIndex);
		// Frame 0 starts from a transparent canvas, which also wipes the last frame's pixels when
		// the loop wraps.
		if (frameIndex == 0) {
			java.util.Arrays.fill(canvas, 0);
		} else {
			GifFrame previous = header.frames.get(frameIndex - 1);
			// Disposal 2 clears the previous frame's rectangle, clipped to the screen. It clears
			// to transparent when that frame had a transparent index, and to the background colour
			// otherwise.
			if (previous.dispose == 2) {
				int fill = previous.transparency ? 0 : header.bgColor;
				for (int y = Math.max(0, previous.y); y < Math.min(header.height, previous.y + previous.height); y++) {
					for (int x = Math.max(0, previous.x); x < Math.min(header.width, previous.x + previous.width); x++) {
						canvas[y * header.width + x] = fill;
					}
				}
			} else if (previous.dispose == 3 && saved != null) {
				// Disposal 3 puts back the canvas as it was before the previous frame was drawn.
				System.arraycopy(saved, 0, canvas, 0, canvas.length);
			}
		}
		// Snapshot taken before drawing, so the next frame can undo this one.
		if (frame.dispose == 3) {
			if (saved == null) saved = provider.allocateIntArray(canvas.length);
			System.arraycopy(canvas, 0, saved, 0, canvas.length);
		}
		int[] colours = frame.lct != null ? frame.lct : header.gct;
		// A frame with neither a local nor a global table draws nothing, and the canvas is shown
		// unchanged.
		if (colours != null) {
			decodePixels(frame);
			drawFrame(frame, colours);
		}
		bitmap.setPixels(canvas, 0, header.width, 0, 0, header.width, header.height);
		return bitmap;
	}

	private void drawFrame(GifFrame frame, int[] colours) {
		// Interlaced rows are stored in four passes: every 8th row from 0, every 8th from 4, every
		// 4th from 2, then every 2nd from 1. For height 5 the stored rows land on 0, 4, 2, 1, 3.
		int pass = 1, step = 8, line = 0;
		for (int i = 0; i < frame.height; i++) {
			int row = i;
			if (frame.interlace) {
				while (line >= frame.height && pass < 4) {
					pass++;
					line = pass == 2 ? 4 : pass == 3 ? 2 : 1;
					step = pass == 2 ? 8 : pass == 3 ? 4 : 2;
				}
				row = line;
				line += step;
			}
			int y = frame.y + row;
			// A frame may overhang the screen, so rows and columns outside it are skipped.
			if (y < 0 || y >= header.height) continue;
			for (int j = 0; j < frame.width; j++) {
				int x = frame.x + j;
				if (x < 0 || x >= header.width) continue;
				// indices is read in stored order i, while the canvas row is the de-interlaced
				// row.
				int index = indices[i * frame.width + j] & 0xFF;
				if (frame.transparency && index == frame.transIndex) continue;
				canvas[y * header.width + x] = colours[index];
			}
		}
	}

	/**
	 * Expands the frame's LZW codes into indices, row by row as stored. Codes past the end of the
	 * data, or broken codes, leave the rest at index 0.
	 */
	private void decodePixels(GifFrame frame) {
		int count = Math.max(0, frame.width) * Math.max(0, frame.height);
		if (indices == null || indices.length < count) indices = provider.allocateByteArray(count);
		// Cleared first, so any tail left undecoded shows index 0.
		java.util.Arrays.fill(indices, 0, count, (byte) 0);
		int pos = frame.bufferFrameStart;
		if (pos >= data.length) return;
		// The first byte is the LZW minimum code size. Above 11 the codes could exceed 12 bits, so
		// the frame is left at index 0.
		int dataSize = data[pos++] & 0xFF;
		if (dataSize > 11) return;
		// For dataSize 8: clear is 256, end is 257, the first free code is 258 and codes start 9
		// bits wide.
		int clear = 1 << dataSize, end = clear + 1;
		int available = clear + 2, codeSize = dataSize + 1, codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}
		int oldCode = -1, first = 0, top = 0, out = 0;
		int bits = 0, bitCount = 0, blockLeft = 0;
		while (out < count) {
			// Codes are packed least-significant bit first across sub-blocks, each prefixed by its
			// length. A zero-length block ends the data.
			while (bitCount < codeSize) {
				if (blockLeft == 0) {
					if (pos >= data.length) return;
					blockLeft = data[pos++] & 0xFF;
					if (blockLeft == 0) return;
				}
				if (pos >= data.length) return;
				bits |= (data[pos++] & 0xFF) << bitCount;
				bitCount += 8;
				blockLeft--;
			}
			int code = bits & codeMask;
			bits >>= codeSize;
			bitCount -= codeSize;
			// A clear code resets the code width and forgets every code added since.
			if (code == clear) {
				codeSize = dataSize + 1;
				codeMask = (1 << codeSize) - 1;
				available = clear + 2;
				oldCode = -1;
				continue;
			}
			// A code above the next free one cannot be decoded.
			if (code == end || code > available) return;
			// The first code after a clear is a single byte and only primes oldCode.
			if (oldCode == -1) {
				indices[out++] = suffix[code];
				oldCode = code;
				first = code;
				continue;
			}
			int inCode = code;
			// This code is the one being defined right now. Its string is oldCode's string plus
			// its own first byte, and that byte is pushed here first.
			if (code == available) {
				pixelStack[top++] = (byte) first;
				code = oldCode;
			}
			// Walks the chain back to a root byte, pushing bytes in reverse; the stack is then
			// popped into indices in the right order.
			while (code >= clear) {
				pixelStack[top++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code] & 0xFF;
			pixelStack[top++] = (byte) first;
			// The table stops growing at 4096 codes. Later codes use the table as it stands until
			// a clear.
			if (available < MAX_STACK_SIZE) {
				prefix[available] = (short) oldCode;
				suffix[available] = (byte) first;
				available++;
				// Codes widen when the next free code needs one more bit. With 9-bit codes,
				// available reaching 512 makes codeMask 511 + 512 = 1023.
				if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
					codeSize++;
					codeMask += available;
				}
			}
			// The code as read, not the substituted one, becomes the prefix of the next entry.
			oldCode = inCode;
			while (top > 0 && out < count) indices[out++] = pixelStack[--top];
			// Bytes beyond count are dropped.
			top = 0;
		}
	}
}
