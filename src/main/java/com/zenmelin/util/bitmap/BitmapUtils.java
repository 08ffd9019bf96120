/*
 * Decodes image files and assets into bitmaps, shrinking large ones by a power-of-two inSampleSize
 * and turning photos upright from their EXIF tag, and writes bitmaps back to files. The sampled
 * loaders read the image bounds from one stream, pick the rate, then decode the pixels from a
 * second stream. Most methods catch their own exceptions, so a failure usually shows up as a null
 * result or an unfilled size array rather than a throw.
 */
package com.zenmelin.util.bitmap;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.widget.ImageView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class BitmapUtils {

	// Bounds of the fully transparent pixels, the area the composite is drawn into
	private static final Rect computeOpaqueBounds(final Bitmap source) {
		Rect bounds = new Rect();

		// Left and top start at Integer.MAX_VALUE so the first match replaces them. With no
		// transparent pixel the bounds become the whole source below.
		bounds.left = Integer.MAX_VALUE;
		bounds.top  = Integer.MAX_VALUE;
		bounds.right = 0;
		bounds.bottom = 0;

		// Pixels come row by row, so index i is x = i % width, y = i / width; with width 100, i =
		// 250 is x 50, y 2.
		int[] pixels = getPixels(source);
		int width  = source.getWidth();
		int height = source.getHeight();
		int x = 0, y = 0;

		for(int i = 0; i < pixels.length; i++) {
			// The unsigned shift gives alpha 0 to 255 even when the sign bit is set.
			int a = pixels[i] >>> 24;
			if(a != 0) continue;
			x = i % width;
			y = i / width;
			if(x < bounds.left) bounds.left = x;
			if(x > bounds.right) bounds.right = x;
			if(y > bounds.bottom) bounds.bottom = y;
			if(y < bounds.top) bounds.top = y;

		}
		// With no transparent pixel the composite lies under the whole source.
		if(bounds.left > bounds.right) bounds.set(0, 0, width - 1, height - 1);
		return bounds;
	}


	/**
	 * Draws, onto an ARGB_8888 image the size of source, the background colour, then alphaMask
	 * cropped to the transparent window if given, then composite fitted and centred in that
	 * window, and finally source on top so its opaque pixels frame the result.
	 */
	public static final Bitmap composeThumbnail(final Bitmap source, final Bitmap composite, int background, Bitmap alphaMask) {
		Rect opaque = computeOpaqueBounds(source);

		Bitmap thumbnail = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas    = new Canvas(thumbnail);
		canvas.drawColor(background);

		int left = opaque.left;
		int top  = opaque.top;

		int width=0, height=0;
		// Both arms of the source orientation test compute the same fit, so only the composite's
		// shape decides it.
		if(source.getWidth() > source.getHeight()) {
			// A taller composite takes the window height and keeps its ratio, e.g. 300x600 in a
			// 200-high window gives 100x200; a square or wider one takes the window width, e.g.
			// 600x300 in a 200-wide window gives 200x100.
			if(composite.getHeight() > composite.getWidth()) {
				width  = (composite.getWidth() * opaque.height()) / composite.getHeight();
				height = opaque.height();
			} else {
				width  = opaque.width();
				height = (composite.getHeight() * opaque.width()) / composite.getWidth();
			} 
		} else {
			if(composite.getHeight() > composite.getWidth()) {
				width  = (composite.getWidth() * opaque.height()) / composite.getHeight();
				height = opaque.height();
			} else {
				width  = opaque.width();
				height = (composite.getHeight() * opaque.width()) / composite.getWidth();
			} 
		}

		// Centring: a 200-wide window holding a 100-wide composite moves left by 50.
		left +=((opaque.width()-width)/2);
		top+=((opaque.height()-height)/2);
		if(alphaMask != null) {
			// extractThumbnail scales and centre-crops the mask to fill the window exactly.
			Bitmap alphaCopy = ThumbnailUtils.extractThumbnail(alphaMask, opaque.width(), opaque.height());
			canvas.drawBitmap(alphaCopy, opaque.left, opaque.top, null);
		}
		Bitmap copy = ThumbnailUtils.extractThumbnail(composite, width, height);
		canvas.drawBitmap(copy, left, top, null);
		canvas.drawBitmap(source, 0, 0, null);
		return thumbnail;
	}

	/**
	 * Rotates about the centre with filtering; the result is sized to the rotated bounds, so 90 or
	 * 270 swap width and height. source is recycled, which is why the loaders reassign their
	 * variable to the return value.
	 */
	public static final Bitmap rotateBitmap(final Bitmap source, int angle) {
		Matrix m = new Matrix();
		m.setRotate(angle, source.getWidth() / 2, source.getHeight() / 2);
		Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
		source.recycle();
		return rotatedBitmap;
	}
	
	/**
	 * Same rotation, but source stays usable, so both bitmaps are held in memory.
	 */
	public static final Bitmap rotateBitmapCopy(final Bitmap source, int angle) {
		Matrix m = new Matrix();
		m.setRotate(angle, source.getWidth() / 2, source.getHeight() / 2);
		Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
		return rotatedBitmap;
	}
	
	/**
	 * Only the three plain rotation tags map to degrees; a missing tag (default 1), any other
	 * value or an unreadable file gives 0.
	 */
	public static final int getExifRotation(String path) {
		int rotate = 0;
	       try {
	            ExifInterface exif = new ExifInterface(path);
	            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
	            switch (orientation) {
		            case ExifInterface.ORIENTATION_ROTATE_90:  rotate = 90; break;
		            case ExifInterface.ORIENTATION_ROTATE_180: rotate = 180; break;
		            case ExifInterface.ORIENTATION_ROTATE_270: rotate = 270; break;
	            }
	        } catch (Exception e) {
	        	CrashReporter.reportException(e);
	        }
	    return rotate;
	}

	/**
	 * Reads only the bounds and returns options set for a full decode, or null if the file cannot
	 * be read. Doubling goes on while both half-dimensions exceed the limits: 4000x3000 with
	 * 1000x1000 has halves 2000x1500, which allow one doubling; at rate 2 the halves are 1000x750
	 * and stop it, so the decode is 2000x1500.
	 */
	private final static BitmapFactory.Options computeSampleOptions(final File file, int width, int height) {
		BitmapFactory.Options options = null;
		try {
			int sampleRate = 1;
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inDither = true;
			options.inMutable = true;
			options.inSampleSize = sampleRate;

			InputStream is = new FileInputStream(file);
			BitmapFactory.decodeStream(is, null, options);
			if ((options.outHeight > height) || (options.outWidth > width)) {
				final int halfHeight = options.outHeight / 2;
				final int halfWidth = options.outWidth / 2;
				while ((halfHeight / sampleRate) > height && (halfWidth / sampleRate) > width) {
					sampleRate *= 2;
				}
			}
			options.inSampleSize = sampleRate;
			options.inJustDecodeBounds = false;
			is.close();
		} catch (Exception e) {
			options = null;
		}
		return options;
	}
	

	/**
	 * Decodes the whole file at full size; with applyRotation, rotateBitmap recycles the unrotated
	 * copy. Any exception gives null without a report.
	 */
	public final static Bitmap decodeBitmapFile(String fileName, boolean applyRotation) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inDither = true;
			options.inMutable = true;
			bitmap = BitmapFactory.decodeFile(fileName, options);
			if (applyRotation) {
				int exifRotation = BitmapUtils.getExifRotation(fileName);
				if (exifRotation != 0)
					bitmap = BitmapUtils.rotateBitmap(bitmap, exifRotation);
			}
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Bounds only the longer side and always returns the options, reporting a failure. The rate
	 * doubles while longer/rate exceeds sizeLimit: 4000 with limit 1000 gives 4, 4100 gives 8,
	 * since 4100/4 is 1025.
	 */
	public final static BitmapFactory.Options getSampledOptions(String path, int sizeLimit) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = true;
		options.inMutable = true;
		try {
			options.inJustDecodeBounds = true;
			int sampleRate = 1;
			options.inSampleSize = sampleRate;
			InputStream is = new FileInputStream(new File(path));
			BitmapFactory.decodeStream(is, null, options);
			int current = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
			if (current > sizeLimit) {
				while ((current / sampleRate) > sizeLimit) {
					sampleRate *= 2;
				}
			}
			options.inSampleSize = sampleRate;
			options.inJustDecodeBounds = false;
			is.close();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return options;
	}

	/**
	 * Uses the same sampling rule as computeSampleOptions but applies no EXIF rotation; a null
	 * path returns null without touching the disk.
	 */
	public final static Bitmap decodeSampledBitmap(String path, int width, int height) {
		Bitmap bitmap = null;
		if (path != null) {
			final File file = new File(path);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inDither = true;
			options.inMutable = true;
			options.inSampleSize = 1;
			try {
				InputStream is = new FileInputStream(file);
				BitmapFactory.decodeStream(is, null, options);
				if ((options.outHeight > height) || (options.outWidth > width)) {
					int sampleRate = 1;
					final int halfHeight = options.outHeight / 2;
					final int halfWidth = options.outWidth / 2;
					while ((halfHeight / sampleRate) > height && (halfWidth / sampleRate) > width) {
						sampleRate *= 2;
					}
					options.inSampleSize = sampleRate;
				}
				options.inJustDecodeBounds = false;
				is.close();
				options.inJustDecodeBounds = false;
				is = new FileInputStream(file);
				// The bounds pass consumed the first stream, so the pixels come from the fresh one
				// opened just above.
				bitmap = BitmapFactory.decodeStream(is, null, options);
				is.close();
			} catch (Exception e) {
				CrashReporter.reportException(e);
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * Decodes an asset through the activity held by ViewHelper and scales it to the asset's own
	 * aspect ratio.
	 */
	public final static Bitmap loadAssetBitmap(String path, int width, int height) {
		Bitmap bitmap = null;
		try {
			AssetManager am = ViewHelper.activity.getAssets();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inMutable = true;
			Bitmap src = null;
			InputStream in = am.open(path);
			src = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if(src!=null) {
				// The larger requested side is kept and the other recomputed: width 200, height
				// 100 on a 400x300 asset gives 200x150. Equal requests keep the height.
				if(width>height) {
					height = (src.getHeight()*width)/src.getWidth();
				} else {
					width = (src.getWidth()*height)/src.getHeight();
				}
			}
			// A failed decode leaves src null; the resulting exception is caught and reported, so
			// null is returned.
			bitmap = Bitmap.createScaledBitmap(src, width, height, true);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return bitmap;
	}

	public final static Bitmap loadSampledBitmap(String path, int width, int height) {
		Bitmap bitmap = null;
		if (path != null) {
			File file = new File(path);
			try {
				InputStream is = new FileInputStream(file);
				// computeSampleOptions reads the bounds from its own stream; if it returns null,
				// this decode runs at full size.
				bitmap = BitmapFactory.decodeStream(is, null, computeSampleOptions(file, width, height));
				if (bitmap != null) {
					int exifRotation = getExifRotation(path);
					if (exifRotation != 0)
						bitmap = rotateBitmap(bitmap, exifRotation);
				}
				is.close();
			} catch (Exception e) {
				CrashReporter.reportException(e);
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * Keeps the longer side at or below size, then applies EXIF rotation: a 3000x2000 file with
	 * size 1000 gets rate 4 and decodes near 750x500.
	 */
	public final static Bitmap loadScaledBitmap(String path, int size) {
		Bitmap bitmap = null;
		if (path != null) {
			try {
				File file = new File(path);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inDither = true;
				options.inMutable = true;
				options.inJustDecodeBounds = true;
				int sampleRate = 1;
				options.inSampleSize = sampleRate;
				InputStream is = new FileInputStream(file);
				BitmapFactory.decodeStream(is, null, options);
				int current = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
				if (current > size) {
					while ((current / sampleRate) > size) {
						sampleRate *= 2;
					}
				}
				options.inSampleSize = sampleRate;
				options.inJustDecodeBounds = false;
				is.close();
				is = new FileInputStream(file);
				
				bitmap = BitmapFactory.decodeStream(is, null, options);
				if (bitmap != null) {
					int exifRotation = getExifRotation(path);
					if (exifRotation != 0)
						bitmap = rotateBitmap(bitmap, exifRotation);
				}
				is.close();
			} catch (Exception e) {
				CrashReporter.reportException(e);
				bitmap = null;
			}
		}
		return bitmap;
	}

	/**
	 * Returns the path at once, while the PNG is still being written on BitmapSaveThread, so the
	 * file may not exist yet.
	 */
	public final static String saveBitmapAsync(File file, Bitmap bitmap) {
		BitmapSaveThread bt = new BitmapSaveThread(file, bitmap);
		bt.start();
		return file.getAbsolutePath();
	}

	/**
	 * A null file or bitmap writes nothing; quality 100 is the top setting for lossy formats and
	 * PNG ignores it.
	 */
	public final static void saveBitmap(Bitmap.CompressFormat format, File file, Bitmap bitmap) {
		try {
			if (file != null && bitmap != null) {
				if (!file.getParentFile().exists())
					file.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(format, 100, fos);
				fos.close();
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public final static void saveBitmapAndScan(File file, Bitmap bitmap) {
		try {
			if (bitmap != null) {
				if (!file.getParentFile().exists())
					file.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				// The inner try reports a failed broadcast on its own and leaves the written file
				// in place.
				try {
				    Intent myBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				    Uri contentUri = Uri.fromFile(file);
				    myBroadcast.setData(contentUri);
					ViewHelper.activity.sendBroadcast(myBroadcast);
				} catch(Exception e) {
					CrashReporter.reportException(e);
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	/**
	 * Writes to a temporary file of its own in the same directory, then renames it onto file, so
	 * file does not hold a partly written PNG and parallel writers do not share one.
	 */
	public final static void saveBitmapAtomically(File file, Bitmap bitmap) {
		try {
			if (bitmap != null) {
				File dir = file.getParentFile();
				if(!dir.exists()) dir.mkdirs();
				// The temporary name is unique within the target directory, so the rename stays in
				// that directory.
				File tmp = File.createTempFile("tmp", ".png", dir);
				FileOutputStream fos = new FileOutputStream(tmp);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
				tmp.renameTo(file);
				notifyMediaScanner(ViewHelper.activity, file);
				
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	public final static void notifyMediaScanner(Activity activity, File file) {
		try {
			Intent myBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file);
			myBroadcast.setData(contentUri);
			activity.sendBroadcast(myBroadcast);
		} catch(Exception e) {
			CrashReporter.reportException(e);
		}
	}

	/**
	 * A null path or missing file starts nothing, so callback never fires; mode passes through to
	 * BitmapLoadTask.
	 */
	public final static void loadBitmapAsync(BitmapCallback callback, String path, int width, int height, int mode) {
		if (path != null && (new File(path).exists())) {
			BitmapLoadTask bgTask = new BitmapLoadTask(mode, path, width, height, callback);
			bgTask.execute();
		}
	}

	/**
	 * There is no existence check here: a missing file still reaches the callback, as a null
	 * bitmap.
	 */
	public final static void loadBitmapInBackground(String path, BitmapCallback callback, int size) {
		new BitmapLoadThread(path, size, callback).start();
	}

	/**
	 * Missing files are skipped; a targetWidth or targetHeight of -1 keeps the size reached by
	 * sampling.
	 */
	public final static void loadIntoImageView(ImageView imageView, String path, int width, int height, int targetWidth, int targetHeight) {
		if (path != null) {
			File file = new File(path);
			if (file.exists()) {
				ImageViewFadeTask task = new ImageViewFadeTask(imageView, path, width, height, targetWidth, targetHeight);
				task.execute();
			}
		}
	}


	/**
	 * A null path or bitmap writes nothing; a path with no parent directory fails inside the try
	 * and is reported.
	 */
	public final static void saveBitmapToPath(String path, Bitmap bitmap) {
		try {
			if (path != null && bitmap != null) {
				File file = new File(path);
				if (!file.getParentFile().exists())
					file.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	public final static void saveBitmapAsPng(File file, Bitmap bitmap) {
		try {
			if (bitmap != null) {
				if (!file.getParentFile().exists())
					file.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.close();
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}


	/**
	 * Fills size[0] and size[1] with the upright size without decoding pixels: a 4000x3000 file
	 * tagged 90 gives {3000, 4000}. If the file cannot be opened, size keeps its values.
	 */
	public final static void readImageBounds(String path, int[] size) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			InputStream is = new FileInputStream(new File(path));
			BitmapFactory.decodeStream(is, null, options);
			int exifRotation = getExifRotation(path);
			if (exifRotation == 0 || exifRotation == 180) {
				size[0] = options.outWidth;
				size[1] = options.outHeight;
			} else {
				size[0] = options.outHeight;
				size[1] = options.outWidth;
			}
			is.close();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}


	/**
	 * Applies the longer-side rate of loadScaledBitmap and rounds each division: 4000x3000 with
	 * limit 1000 gives rate 4 and {1000, 750}, swapped for a 90 or 270 turn. Errors are swallowed
	 * without a report.
	 */
	public final static void getImageDimensions(String path, int sizeLimit, int[] size) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			int sampleRate = 1;
			InputStream is = new FileInputStream(new File(path));
			BitmapFactory.decodeStream(is, null, options);
			int current = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
			if (current > sizeLimit) {
				while ((current / sampleRate) > sizeLimit) {
					sampleRate *= 2;
				}
			}
			is.close();
			int exifRotation = getExifRotation(path);
			if (exifRotation == 0 || exifRotation == 180) {
				size[0] = Math.round((float) options.outWidth / sampleRate);
				size[1] = Math.round((float) options.outHeight / sampleRate);
			} else {
				size[0] = Math.round((float) options.outHeight / sampleRate);
				size[1] = Math.round((float) options.outWidth / sampleRate);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies every pixel row by row with stride width; a null bitmap yields null after a report.
	 */
	public static final int[] getPixels(Bitmap bitmap) {
		int[] pixels = null;
		try {
			int width  = bitmap.getWidth();
			int height = bitmap.getHeight();
			pixels  = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		} catch(Exception e) {
			CrashReporter.reportException(e);
			pixels = null;
		}
		return pixels;
	}
	
	/**
	 * pixels must hold at least w*h colours, row by row; a short array or a non-positive size
	 * gives null.
	 */
	public static final Bitmap createBitmapFromPixels(int[] pixels, int w, int h) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		} catch(Exception e) {
			bitmap = null;
		}
		return bitmap;
	}
	
}
