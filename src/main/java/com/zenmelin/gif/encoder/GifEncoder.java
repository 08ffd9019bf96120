/*
 * Produces the GIF stream in three steps that must run in order. start writes the header, screen
 * descriptor and loop block, addFrame appends one image per call, and finish writes the trailer.
 * Each frame gets a 768-byte local colour table, either read from its key's cache files or built
 * by quantizeFrame, and a fresh LzwWriter packs its indices. The static cache folder is shared
 * with GifFallbackExporter and PaletteQuantizer.
 */
package com.zenmelin.gif.encoder;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.ViewHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an animated GIF89a that loops forever: a logical screen of start's size, then one image
 * per addFrame with its own 256-colour table and its delay, LZW-compressed. A frame's colour table
 * and indexed pixels are read from the cache when FrameExporter has written them under the frame's
 * key, and quantized here otherwise.
 */
public class GifEncoder {

	/** Folder of the pre-encoded frames: <key>_colortable (R, G, B) and <key>_indexedPixels. */
	public static File cacheDir;

	private OutputStream out;
	private int width;
	private int height;

	/**
	 * useFileName tells that frames are named by file name only; the names come with each frame.
	 */
	public GifEncoder(boolean useFileName) {
	}

	public static void initCacheDir() {
		cacheDir = ViewHelper.getDirectory("gifencoder_cache");
	}

	public static File getCacheDir() {
		return cacheDir;
	}

	public boolean start(OutputStream out, int width, int height) throws IOException {
		this.out = out;
		this.width = width;
		this.height = height;
		writeAscii("GIF89a");
		writeShort(width);
		writeShort(height);
		// no global colour table, 8 bits of colour resolution
		out.write(0x70);
		out.write(0);
		out.write(0);
		// NETSCAPE2.0 application extension: loop count 0, forever
		out.write(0x21);
		out.write(0xFF);
		out.write(11);
		writeAscii("NETSCAPE2.0");
		out.write(3);
		out.write(1);
		writeShort(0);
		out.write(0);
		return true;
	}

	/**
	 * Adds frame (cropped to the screen) shown for delayMs milliseconds, rounded to hundredths.
	 */
	public void addFrame(Bitmap frame, int delayMs, String name, String cacheKey) throws IOException {
		// Frames larger than the screen are cropped at the right and bottom; a 500 × 400 frame on
		// a 480 × 480 screen is written as 480 × 400.
		int w = Math.min(width, frame.getWidth());
		int h = Math.min(height, frame.getHeight());
		byte[] table = null;
		byte[] indexed = null;
		if (cacheDir != null && cacheKey != null) {
			// Cached tables count only when the file sizes are exact: 768 bytes for 256 R, G, B
			// colours, and one byte per pixel of the cropped size. A cache written for another
			// size is therefore ignored.
			table = readFile(new File(cacheDir, cacheKey + "_colortable"), 768);
			indexed = readFile(new File(cacheDir, cacheKey + "_indexedPixels"), w * h);
		}
		if (table == null || indexed == null) {
			byte[][] tables = quantizeFrame(frame, w, h);
			table = tables[0];
			indexed = tables[1];
		}
		// graphic control extension: no disposal, no transparency, the delay
		out.write(0x21);
		out.write(0xF9);
		out.write(4);
		out.write(0);
		// The delay is in hundredths of a second, so 75 ms becomes round(7.5) = 8 and is shown as
		// 80 ms.
		writeShort(Math.round(delayMs / 10f));
		out.write(0);
		out.write(0);
		// image descriptor with a local colour table of 256 entries
		out.write(0x2C);
		writeShort(0);
		writeShort(0);
		writeShort(w);
		writeShort(h);
		// 0x87 sets the local-table flag with size field 7, meaning 2^(7+1) = 256 entries, which
		// matches the 768 bytes written next.
		out.write(0x87);
		out.write(table, 0, 768);
		new LzwWriter(out).write(indexed);
	}

	public boolean finish() throws IOException {
		// 0x3B is the GIF trailer; the stream is flushed but not closed, so the caller still owns
		// it.
		out.write(0x3B);
		out.flush();
		return true;
	}

	/**
	 * The colour table (R, G, B) and indexed pixels of the top-left w × h of frame, or null when
	 * it has no pixels.
	 */
	static byte[][] quantizeFrame(Bitmap frame, int w, int h) {
		int[] pixels = new int[w * h];
		// Stride w packs the crop's rows back to back, with row y starting at index y × w.
		frame.getPixels(pixels, 0, w, 0, 0, w, h);
		PaletteQuantizer quantizer = new PaletteQuantizer(pixels, 10, cacheDir);
		byte[] table = quantizer.quantize(true);
		if (table == null) return null;
		byte[] indexed = new byte[pixels.length];
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Pixels are ARGB, so the low byte is blue; findIndex takes blue, green and red in
			// that order.
			indexed[i] = (byte) quantizer.findIndex(p & 0xFF, (p >> 8) & 0xFF, (p >> 16) & 0xFF);
		}
		return new byte[][] { toRgb(table), indexed };
	}

	/** B, G, R triples turned into R, G, B. */
	static byte[] toRgb(byte[] bgr) {
		byte[] rgb = new byte[768];
		// Stops at 256 colours and leaves the rest zero when the input is shorter.
		for (int i = 0; i + 2 < bgr.length && i + 2 < 768; i += 3) {
			rgb[i] = bgr[i + 2];
			rgb[i + 1] = bgr[i + 1];
			rgb[i + 2] = bgr[i];
		}
		return rgb;
	}

	/** The file's bytes when it holds exactly length of them, else null. */
	private static byte[] readFile(File file, int length) throws IOException {
		if (!file.isFile() || file.length() != length) return null;
		byte[] bytes = new byte[length];
		FileInputStream in = new FileInputStream(file);
		try {
			int n = 0;
			while (n < length) {
				int r = in.read(bytes, n, length - n);
				if (r < 0) return null;
				n += r;
			}
		} finally {
			in.close();
		}
		return bytes;
	}

	private void writeShort(int value) throws IOException {
		out.write(value & 0xFF);
		out.write((value >> 8) & 0xFF);
	}

	private void writeAscii(String s) throws IOException {
		for (int i = 0; i < s.length(); i++) out.write(s.charAt(i));
	}

	/**
	 * GIF's variable-length LZW for 8-bit indices, written as sub-blocks of up to 255 bytes.
	 */
	private static class LzwWriter {
		private final OutputStream out;
		private final byte[] block = new byte[255];
		private int blockLength;
		private int bits;
		private int bitCount;

		LzwWriter(OutputStream out) {
			this.out = out;
		}

		void write(byte[] indexed) throws IOException {
			// Indices are 8 bits, so 256 is the clear code and 257 the end code; new codes start
			// at 258 and are 9 bits wide.
			final int clear = 256, end = 257;
			out.write(8);
			java.util.HashMap<Integer, Integer> codes = new java.util.HashMap<Integer, Integer>();
			int next = 258, size = 9;
			emit(clear, size);
			int prefix = -1;
			for (byte value : indexed) {
				int k = value & 0xFF;
				if (prefix < 0) {
					prefix = k;
					continue;
				}
				// A string is keyed by its prefix code and next byte; prefix codes stay below
				// 4096, so the key fits in an int.
				Integer code = codes.get((prefix << 8) | k);
				if (code != null) {
					prefix = code;
					continue;
				}
				emit(prefix, size);
				// At 9 bits the width grows to 10 once next reaches 513, and it grows no further
				// than 12. Once next reaches 4096, a clear code resets the table and width instead
				// of adding a code.
				if (next < 4096) {
					codes.put((prefix << 8) | k, next++);
					if (next > (1 << size) && size < 12) size++;
				} else {
					emit(clear, size);
					codes.clear();
					next = 258;
					size = 9;
				}
				prefix = k;
			}
			if (prefix >= 0) emit(prefix, size);
			emit(end, size);
			if (bitCount > 0) put(bits & 0xFF);
			if (blockLength > 0) flushBlock();
			out.write(0);
		}

		private void emit(int code, int size) throws IOException {
			// Codes are packed least significant bit first: emit(256, 9) from empty puts byte 0x00
			// and leaves bits 1 with bitCount 1.
			bits |= code << bitCount;
			bitCount += size;
			while (bitCount >= 8) {
				put(bits & 0xFF);
				bits >>>= 8;
				bitCount -= 8;
			}
		}

		private void put(int b) throws IOException {
			block[blockLength++] = (byte) b;
			if (blockLength == 255) flushBlock();
		}

		private void flushBlock() throws IOException {
			out.write(blockLength);
			out.write(block, 0, blockLength);
			blockLength = 0;
		}
	}
}
