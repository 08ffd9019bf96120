/*
 * Round-trips GIF bytes in memory: GifEncoder writes them and the viewer's GifDecoder reads them
 * back. encode() writes 8×6 frames with delays 100, 250, 400 and so on. The tests compare frame
 * count, size, delays and pixel colours. Some tests patch the bytes first: controlOffset finds a
 * graphic control extension and indexOf finds a colour in the local colour table, to set
 * transparency and disposal. Others truncate or replace the bytes to check that read() reports an
 * error.
 */
package com.zenmelin.gif.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenmelin.gif.encoder.GifEncoder;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * GIFs written by GifEncoder, as GifEncodeThread drives it, read back by the viewer's decoder.
 */
@RunWith(RobolectricTestRunner.class)
public class GifEncodeDecodeTest {

	private static Bitmap solid(int w, int h, int color) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	private static byte[] encode(Bitmap... frames) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GifEncoder encoder = new GifEncoder(false);
		// The size given here is the size of every frame added, 8×6.
		encoder.start(out, 8, 6);
		int delay = 100;
		for (Bitmap frame : frames) {
			encoder.addFrame(frame, delay, "frame", "frame8_6");
			// Each frame's delay is 150 more than the last: 100, 250, 400.
			delay += 150;
		}
		// finish() comes before toByteArray(), so the bytes hold everything the encoder writes on
		// finishing.
		encoder.finish();
		return out.toByteArray();
	}

	@Test
	public void savedFramesComeBackWithTheirDelaysAndColours() throws Exception {
		Bitmap striped = solid(8, 6, 0xFF0000FF);
		for (int x = 0; x < 8; x++) striped.setPixel(x, 2, 0xFFFFFF00);
		byte[] gif = encode(solid(8, 6, 0xFFFF0000), solid(8, 6, 0xFF00FF00), striped);

		GifDecoder decoder = new GifDecoder(new DefaultBitmapProvider());
		// read() gives 0 for a good GIF. Each frame is reached by advance() and then
		// getNextFrame().
		assertEquals(0, decoder.read(gif));
		assertEquals(3, decoder.getFrameCount());
		assertEquals(8, decoder.getWidth());
		assertEquals(6, decoder.getHeight());
		int[] expected = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF };
		for (int i = 0; i < 3; i++) {
			assertEquals(100 + 150 * i, decoder.getDelay(i));
			decoder.advance();
			Bitmap frame = decoder.getNextFrame();
			// (3, 4) is off the yellow row 2, so the striped frame reads as blue here.
			assertEquals(expected[i], frame.getPixel(3, 4));
		}
		// No advance() comes first, so this reads the last frame again, and row 2 shows the
		// stripe.
		assertEquals(0xFFFFFF00, decoder.getNextFrame().getPixel(5, 2));
		// a GIF whose bytes are not there yet reads as no data
		assertEquals(2, new GifDecoder(new DefaultBitmapProvider()).read(null));
	}

	@Test
	public void manyColoursAreQuantizedAndStillDecode() throws Exception {
		Bitmap gradient = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 64; y++)
			for (int x = 0; x < 64; x++) gradient.setPixel(x, y, 0xFF000000 | (x * 4) << 16 | (y * 4) << 8 | ((x + y) * 2));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GifEncoder encoder = new GifEncoder(true);
		encoder.start(out, 64, 64);
		encoder.addFrame(gradient, 40, "g", null);
		encoder.finish();

		GifDecoder decoder = new GifDecoder(new DefaultBitmapProvider());
		assertEquals(0, decoder.read(out.toByteArray()));
		decoder.advance();
		Bitmap frame = decoder.getNextFrame();
		// Every 9th pixel is sampled: 0, 9, ..., 63, which is 8 × 8 points.
		for (int y = 0; y < 64; y += 9) {
			for (int x = 0; x < 64; x += 9) {
				int want = gradient.getPixel(x, y), got = frame.getPixel(x, y);
				// Shifts 0, 8 and 16 cover blue, green and red; alpha is not checked.
				for (int shift = 0; shift <= 16; shift += 8) {
					int d = Math.abs(((want >> shift) & 0xFF) - ((got >> shift) & 0xFF));
					// d / 24 == 0 allows each channel to be off by up to 23.
					assertEquals("channel at " + x + "," + y, 0, d / 24);
				}
			}
		}
	}

	/** Offset of the n-th graphic control extension's packed byte. */
	private static int controlOffset(byte[] gif, int n) {
		// Scanning starts at 13, past the 6-byte header and the 7-byte logical screen descriptor.
		// A control block starts 0x21 0xF9 with block size 4. n counts down, so n = 0 returns the
		// first one. i + 3 is its packed byte, and packed + 3 is its transparent index.
		for (int i = 13; i < gif.length - 2; i++) {
			if ((gif[i] & 0xFF) == 0x21 && (gif[i + 1] & 0xFF) == 0xF9 && gif[i + 2] == 4 && n-- == 0) return i + 3;
		}
		throw new AssertionError("no control block " + n);
	}

	@Test
	public void transparencyAndDisposalShapeTheCanvas() throws Exception {
		Bitmap dotted = solid(8, 6, 0xFF00FF00);
		dotted.setPixel(1, 1, 0xFFFF00FF);
		byte[] gif = encode(solid(8, 6, 0xFFFF0000), dotted, solid(8, 6, 0xFF0000FF));
		// frame 1: green is transparent and disposal 3 restores the red canvas after it; frame 2
		// is all transparent blue
		int c1 = controlOffset(gif, 1), c2 = controlOffset(gif, 2);
		int green = indexOf(gif, c1, 0x00FF00);
		// 13 = disposal 3 in bits 2 to 4, plus the transparency flag in bit 0.
		gif[c1] = (byte) ((3 << 2) | 1);
		gif[c1 + 3] = (byte) green;
		// Transparency on, disposal 0, with blue as the transparent index, so frame 2 draws
		// nothing.
		gif[c2] = (byte) 1;
		gif[c2 + 3] = (byte) indexOf(gif, c2, 0x0000FF);

		GifDecoder decoder = new GifDecoder(new DefaultBitmapProvider());
		assertEquals(0, decoder.read(gif));
		decoder.advance();
		assertEquals(0xFFFF0000, decoder.getNextFrame().getPixel(4, 4));
		decoder.advance();
		Bitmap second = decoder.getNextFrame();
		assertEquals("transparent green keeps red", 0xFFFF0000, second.getPixel(4, 4));
		assertEquals(0xFFFF00FF, second.getPixel(1, 1));
		decoder.advance();
		Bitmap third = decoder.getNextFrame();
		// Frame 1's disposal 3 puts back the all-red canvas from before it, so the magenta dot is
		// gone under the invisible frame 2.
		assertEquals("disposal 3 restores the canvas", 0xFFFF0000, third.getPixel(1, 1));
	}

	/** Index of rgb in the local colour table of the image after the control block at c. */
	private static int indexOf(byte[] gif, int c, int rgb) {
		// Skips packed, delay, index and terminator (c + 5), then the 10-byte image descriptor.
		// This assumes the descriptor follows directly and carries a local table.
		int table = c + 5 + 10;
		for (int i = 0; i < 256; i++) {
			int v = (gif[table + 3 * i] & 0xFF) << 16 | (gif[table + 3 * i + 1] & 0xFF) << 8 | (gif[table + 3 * i + 2] & 0xFF);
			if (v == rgb) return i;
		}
		throw new AssertionError("colour not in table");
	}

	@Test
	public void corruptGifsReportAnError() throws Exception {
		byte[] gif = encode(solid(8, 6, 0xFFFF0000), solid(8, 6, 0xFF00FF00));
		GifDecoder decoder = new GifDecoder(new DefaultBitmapProvider());
		// Neither bytes that are not a GIF nor the first 10 bytes of a good one may read as
		// success.
		assertNotEquals(0, decoder.read("not a gif at all".getBytes()));
		assertNotEquals(0, decoder.read(Arrays.copyOf(gif, 10)));
	}
}
