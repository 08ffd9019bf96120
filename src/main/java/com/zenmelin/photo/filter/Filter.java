/*
 * Base class for pixel filters over packed ARGB int arrays; it also maps long ids to filter
 * instances and display names. apply stores the size and arrays in fields, calls prepare once,
 * then starts one RowWorker per thread, each running processRows on its own slice. apply waits on
 * a latch that every worker counts down. Subclasses either override prepare and processRows or
 * replace apply entirely. Because all per-run state lives in instance fields, one instance must
 * not run two applies at once.
 */
package com.zenmelin.photo.filter;

import android.graphics.Bitmap;

import com.zenmelin.generic.view.CrashReporter;

import java.util.concurrent.CountDownLatch;

public class Filter {
	/**
	 * Number of worker threads and the latch count. apply gives each thread one contiguous slice.
	 */
	protected int threads = 4;
	protected CountDownLatch latch;
	protected int width;
	protected int height;
	protected int[] src;
	protected int[] dst;
	/**
	 * True splits the work into row ranges within 0..height; false splits it into flat pixel-index
	 * ranges within 0..width*height.
	 */
	protected boolean rowMode = true;
	/**
	 * Read only by filter(Bitmap), which then makes dst the very array that src is.
	 */
	protected boolean inPlace = false;
	protected Bitmap bitmap;

	/**
	 * Matches the id exactly and returns a new instance each time. An unknown id gives null, and
	 * so does any Exception thrown while a filter is built. A new filter needs an entry both here
	 * and in nameOf, and in allIds if it should be listed.
	 */
	public static final Filter forId(long id) {

		try {
			if (id == 1474475220230L) {
				return new ColorSpaceFilter();
			} else if (id == 1474475665064L) {
				return new CurveFilter();
			} else if (id == 1474513797748L) {
				return new DefaultCurves();
			} else if (id == 1474516940414L) {
				return new PresetCurvesFilter();
			} else if (id == 1474517197767L) {
				return new LightnessStretchFilter();
			} else if (id == 1474517956377L) {
				return new ChannelCurveFilter();
			} else if (id == 1474518780232L) {
				return new FrameOverlay();
			} else if (id == 1474522408180L) {
				return new Fisheye();
			} else if (id == 1474519165197L) {
				return new Grayscale();
			} else if (id == 1474520110689L) {
				return new CompositeFilter();
			} else if (id == 1474520335109L) {
				return new InvertFilter();
			} else if (id == 1474519617614L) {
				return new DitherFilter();
			} else if (id == 1474519817390L) {
				return new VignetteFilter();
			} else if (id == 1474520586260L) {
				return new TextureFilter();
			} else if (id == 1474520957695L) {
				return new RetinexFilter();
			} else if (id == 1474521150700L) {
				return new DericheTables();
			} else if (id == 1474521862369L) {
				return new ToneCurveFilter();
			} else if (id == 1474522082447L) {
				return new HueRotateFilter();
			} else if (id == 1474522243287L) {
				return new AutoLevelFilter();
			} else if (id == 1474523058982L) {
				return new CurveSetup();
			} else if (id == 1474523396494L) {
				return new Vignette();
			} else if (id == 1474523626956L) {
				return new Flip();
			} else if (id == 1474523948621L) {
				return new Mosaic();
			} else if (id == 1474524769626L) {
				return new ModeFilter();
			} else if (id == 1474525023096L) {
				return new BlockBlurFilter();
			} else if (id == 1474525438034L) {
				return new ThreadedFilter();
			} else if (id == 1474526063982L) {
				return new CurveTables();
			} else if (id == 1474526293420L) {
				return new FadedToneFilter();
			} else if (id == 1474527998467L) {
				return new FuzzyFrameFilter();
			} else if (id == 1474560573243L) {
				return new ToneCurves();
			} else {
				return null;
			}
		} catch (Exception e) {
			// don't report
			return null;
		}
		
		
	}

	/**
	 * An unknown id does nothing, so dst is left untouched. Failures are reported rather than
	 * thrown.
	 */
	public static final void applyById(long id, int width, int height, int[] src, int[] dst) {
		try {
			Filter filter = forId(id);
			if (filter != null) {
				filter.apply(width, height, src, dst);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	/**
	 * Returns the empty string for an unknown id. It recognises the same 30 ids as forId.
	 */
	public static final String nameOf(long id) {
		String res = "";
		if (id == 1474475220230L) {
			res = "Sepia";
		} else if (id == 1474475665064L) {
			res = "Amaro";
		} else if (id == 1474513797748L) {
			res = "Amber";
		} else if (id == 1474516940414L) {
			res = "Ancient";
		} else if (id == 1474517197767L) {
			res = "Enhance";
		} else if (id == 1474517956377L) {
			res = "Cross";
		} else if (id == 1474518780232L) {
			res = "Fuzzy";
		} else if (id == 1474519165197L) {
			res = "Grey";
		} else if (id == 1474520110689L) {
			res = "Lomo";
		} else if (id == 1474520335109L) {
			res = "Negative";
		} else if (id == 1474519617614L) {
			res = "W & B";
		} else if (id == 1474519817390L) {
			res = "Vignette";
		} else if (id == 1474520586260L) {
			res = "Canvas";
		} else if (id == 1474520957695L) {
			res = "Retinex";
		} else if (id == 1474521150700L) {
			res = "Retro";
		} else if (id == 1474521862369L) {
			res = "Rose";
		} else if (id == 1474522082447L) {
			res = "Tint";
		} else if (id == 1474522243287L) {
			res = "W Balance";
		} else if (id == 1474522408180L) {
			res = "Fisheye";
		} else if (id == 1474523058982L) {
			res = "Cold";
		} else if (id == 1474523396494L) {
			res = "Diorama";
		} else if (id == 1474523626956L) {
			res = "Flip";
		} else if (id == 1474523948621L) {
			res = "Glass Tile";
		} else if (id == 1474524769626L) {
			res = "Oil Paint";
		} else if (id == 1474525023096L) {
			res = "Old TV";
		} else if (id == 1474525438034L) {
			res = "Seamless";
		} else if (id == 1474526063982L) {
			res = "Warm";
		} else if (id == 1474526293420L) {
			res = "Memory";
		} else if (id == 1474527998467L) {
			res = "Memory II";
		} else if (id == 1474560573243L) {
			res = "Forest";
		} else {
			res = "";
		}
		return res;
	}

	/**
	 * Lists 25 of the 30 ids that forId and nameOf recognise, in its own order. A new array is
	 * built on each call, so callers may change it.
	 */
	public static final long[] allIds() {
		long[] filterIds = new long[] { 1474475665064L, 1474513797748L,
				1474516940414L, 1474523058982L, 1474517956377L, 1474523626956L,
				1474520586260L, 1474560573243L, 1474522408180L, 1474518780232L,
				1474523948621L, 1474519165197L, 1474520110689L, 1474526293420L,
				1474527998467L, 1474520335109L, 1474521150700L, 1474521862369L,
				1474475220230L, 1474525438034L, 1474522082447L, 1474526063982L,
				1474519617614L, 1474522243287L, 1474519817390L };
		return filterIds;
	}

	/**
	 * Runs once on the calling thread before any worker starts. Starting a thread makes the fields
	 * set here visible to every worker.
	 */
	protected void prepare() {

	}

	/**
	 * Receives the slice bounds computed in apply. Each subclass decides whether endRow is
	 * inclusive.
	 */
	protected void processRows(int startRow, int endRow) {

	}

	public void apply(int width, int height, int[] src, int[] dst) {
		try {
			this.width = width;
			this.height = height;
			this.src = src;
			// With a null dst, the result lands in a fresh array that is reachable only through
			// the dst field.
			this.dst = dst == null ? new int[src.length] : dst;
			prepare();
			latch = new CountDownLatch(threads);
			// split rows, or single pixels when not in row mode
			int multiplier = rowMode ? height : width * height;
			// For height 10 and 4 threads the bounds are 0-2, 2-5, 5-7 and 7-10; each end equals
			// the next start. In pixel mode, a 10x10 image gives 0-25, 25-50, 50-75 and 75-100.
			for (int i = 0; i < threads; ++i) {
				RowWorker worker = new RowWorker(this, multiplier * i / threads,
						multiplier * (i + 1) / threads);
				worker.start();
			}
			try {
				// An interrupt ends the wait; apply returns at once and keeps the interrupt status.
				latch.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} catch (Exception e) {
			// Exceptions are reported, not rethrown. If the wait was interrupted, workers may
			// still be writing to dst.
			CrashReporter.reportException(e);
		}
	}

	/**
	 * On failure this returns whatever dst holds at that point: null, or the result of an earlier
	 * call.
	 */
	public int[] filter(Bitmap bmp) {
		try {
			width = bmp.getWidth();
			height = bmp.getHeight();
			src = new int[width * height];
			bmp.getPixels(src, 0, width, 0, 0, width, height);
			// In-place filters write into the array just read from the bitmap; otherwise a dst
			// from an earlier call of the same size is reused.
			if (inPlace) {
				dst = src;
			} else {
				dst = dst == null || dst.length != src.length ? new int[src.length] : dst;
			}
			apply(width, height, src, dst);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return dst;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public boolean isInPlace() {
		return inPlace;
	}

}
