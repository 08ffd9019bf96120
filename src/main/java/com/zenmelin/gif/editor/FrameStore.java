/*
 * Session-wide static state for the GIF editor: source paths, the file each frame currently uses,
 * per-frame edit settings in a KeyValueStore, and frame durations. startSession must run first,
 * because it fills the arrays and the store that loadFrame and the getters and setters read;
 * release drops them. A frame edit flows saveFrame to FrameSaver to renderFrame to FrameRenderer
 * to writeThumbnail, which stores the thumbnail path and restarts export. Per-frame keys combine
 * the index, a type tag and a flag constant.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.view.View;

import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.gif.encoder.GifFallbackExporter;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.photo.DraggableWidget;
import com.zenmelin.photo.filter.BlurFilter;
import com.zenmelin.util.StringUtils;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FrameStore {
	
	/**
	 * Target sample size for the bitmap helpers; loadFrame takes its precomputed fast path only
	 * when asked for this same value.
	 */
	public static int sampleSize;
	/**
	 * Original sources by frame index; savedPaths holds the file each frame currently uses and
	 * starts equal to this.
	 */
	public static List<String> paths;
	public static List<String> savedPaths;
	static KeyValueStore store;
	public static File cacheDir;
	/**
	 * Fallback duration for frames without their own "dur" entry; setDuration(-1, ...) replaces
	 * it.
	 */
	public static int defaultDuration = 100;
	
	
	/**
	 * True when the project has a name; export names are then bare file names instead of flattened
	 * paths.
	 */
	public static boolean plainNames;
	
	/**
	 * Example: with storage root "/sdcard", "/sdcard/DCIM/a.jpg" loses the root and becomes
	 * "_DCIM_a.jpg". Returns null if the lookup throws.
	 */
	public static final String toCachePath(String filePath) {
		try {
			String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			String s = StringUtils.replaceAll(filePath, path, "");
			filePath = StringUtils.replaceAll(s, File.separator, "_");
		} catch (Exception e) {
			CrashReporter.reportException(e);
			filePath = null;
		}
		return filePath;
	}
	
	public static final String toPath(String p, boolean b) {
		return b ? new File(p).getName() : toCachePath(p);
	}
	
	/**
	 * Same flattening as toCachePath when plainNames is off, but without its catch.
	 */
	public static final String toSafeName(String p) {
		
		if (plainNames) {
			return new File(p).getName();
		}
		return StringUtils.replaceAll(StringUtils.replaceAll(p, Environment.getExternalStorageDirectory().getAbsolutePath(), ""), File.separator, "_");
	}
	
	public static final String getFramePath(int index) {
		return plainNames ? new File(savedPaths.get(index)).getName() : toCachePath(savedPaths.get(index));
	}
	
	public static final File getInternalDir() {
		return ViewHelper.getDirectory("gifinternal");
	}
	
	/**
	 * Exports the frame to the fallback exporter and writes a square thumbnail PNG named nanoTime
	 * plus index, added as numbers. It records that path under Thumb, refreshes the adapter and
	 * starts export. notfiy true posts the refresh to the UI handler; false calls the adapter on
	 * the current thread. total selects -1 for all frames instead of index, and files passes the
	 * bitmap along.
	 */
	static final void writeThumbnail(int index, Bitmap bitmap, boolean notfiy, boolean total, boolean files) {
		try {
			GifFallbackExporter.exportFrame(bitmap, FrameStore.getFramePath(index));
			File dst = new File(ViewHelper.getDirectory("gifinternal"),String.valueOf(System.nanoTime() + index) + "_thumb");
			int ts = ThemeGalleryAdapter.getThumbnailSize();
			BitmapUtils.saveBitmapAsPng(dst, ThumbnailUtils.extractThumbnail(bitmap, ts, ts));
		
			FrameStore.putFrameString(index, Thumb, dst.getAbsolutePath());
			
			if (notfiy) {
				ViewHelper.uiHandler.post(new UiRefresher());
			} else {
				try {
					GifEditor.instance.adapter.notifyDataSetChanged();
				} catch (Exception e) {
					CrashReporter.reportException(e);
				}
			}
			
			FrameExporter.startExport(total ? -1 : index, files ? bitmap : null);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	/**
	 * Filled by startSession with one entry per source path; decodeOptions and rotateMatrix are
	 * shared by every fast-path loadFrame call.
	 */
	private static int[] sampleSizes,rotations;
	private static BitmapFactory.Options decodeOptions;
	private static Matrix rotateMatrix;
	
	/**
	 * sampleSizes and rotations run parallel to paths and are read once here, so loadFrame does
	 * not re-read image headers. savedPaths starts as a copy of the sources. The store is cleared
	 * so edits from an earlier session do not carry over.
	 */
	public static final void startSession(List<String> paths) {
		defaultDuration = 100;
		plainNames = GifEditor.instance.project.name != null;
		
		cacheDir = ViewHelper.getDirectory("gifinternal");
		rotateMatrix = new Matrix();
		store = new KeyValueStore();
		store.clear();
		FrameStore.paths = paths;
		sampleSizes = new int[paths.size()];
		rotations = new int[sampleSizes.length];
		savedPaths = new ArrayList<>();
		int i = 0;
		for (String p : paths) {
			savedPaths.add(p);
			// sampleSize must be set before this call; each entry is the decoder's inSampleSize
			// for that source.
			sampleSizes[i] = BitmapUtils.getSampledOptions(p, sampleSize).inSampleSize;
			rotations[i] = BitmapUtils.getExifRotation(p);
			i++;
		}
		
		// inMutable lets the effect steps in loadFrame write pixels back into the decoded bitmap.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		decodeOptions = options;
		options.inDither = true;
		options.inMutable = true;
		options.inJustDecodeBounds = false;
		
		FrameExporter.enabled = true;
		FrameExporter.startExport(-1,null);
	}
	
	/**
	 * Loads a frame and applies the effects whose flags are set in {@code effects}.
	 */
	public static final Bitmap loadFrame(int index, int effects, int sample) {
		Bitmap bitmap;
		try {
			// Fast path: decode with the stored sample size and undo EXIF rotation about the
			// centre. Any other sample value goes through loadScaledBitmap instead.
			if (sample == sampleSize) {
				decodeOptions.inSampleSize = sampleSizes[index];
				InputStream stream = new FileInputStream(new File(paths.get(index)));
				bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
				stream.close();
				if (rotations[index] != 0) {
					rotateMatrix.setRotate(rotations[index], bitmap.getWidth() / 2, bitmap.getHeight() / 2);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotateMatrix, true);
				}
			} else {
				bitmap = BitmapUtils.loadScaledBitmap(paths.get(index), sample);
			}
			// Effects run in a fixed order: Component rotation, Rotate sketch, Filter preset, then
			// Info frame. For example, effects 17 (Component | Filter) rotates and filters only.
			if ((effects & Component) == Component) {
				int value = getFrameInt(index, Component, 0);
				// Stored degrees; 0 or no entry leaves the bitmap unrotated.
				if (value != 0) {
					bitmap = BitmapUtils.rotateBitmap(bitmap, value);
				}
			}
			if ((effects & Rotate) == Rotate) {
				// -1 means unset, because 0 is a valid sketch strength.
				int value = getFrameInt(index, Rotate, -1);
				if (value != -1) {
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					SketchProcessor filter = new SketchProcessor();
					int[] source = new int[width * height];
					int[] target = new int[source.length];
					bitmap.getPixels(source, 0, width, 0, 0, width, height);
					filter.processImage(width, height, source, target, value);
					bitmap.setPixels(target, 0, width, 0, 0, width, height);
				}
			}
			if ((effects & Filter) == Filter) {
				try {
					// The preset id is kept as decimal text. Text that is not a number throws and
					// is reported, and the bitmap stays as it is.
					String id = getFrameString(index, Filter);
					if (id != null) {
						com.zenmelin.photo.filter.Filter preset = com.zenmelin.photo.filter.Filter.forId(Long.valueOf(id).longValue());
						if (preset != null) {
							bitmap.setPixels(preset.filter(bitmap), 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
						}
					}
				} catch (Exception e) {
					CrashReporter.reportException(e);
				}
			}
			if ((effects & Info) == Info) {
				// info is "path^rotate^blur". The asset at info[0] is loaded at the frame's size
				// and composed with the frame, using info[1] as an int. When info[2] is "1", the
				// frame blurred at 20 is also passed.
				String[] info = getFrameInfo(index);
				if (info != null) {
					try {
						bitmap = BitmapUtils.composeThumbnail(BitmapUtils.loadAssetBitmap(info[0], bitmap.getWidth(), bitmap.getHeight()), bitmap,
								Integer.valueOf(info[1]).intValue(), info[2].equals("1") ? new BlurFilter().blur(bitmap, 20.0F) : null);
					} catch (Exception e) {
						CrashReporter.reportException(e);
					}
				}
			}
		} catch (Exception e) {
			// Any failure yields null for the whole frame.
			CrashReporter.reportException(e);
			bitmap = null;
		}
		return bitmap;
	}
	
	public static final void removeFrameString(int index, int key) {
		try {
			store.remove(getFrameKey(index, StringKey, key));
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	// Stored as "path^rotate^blur"
	public static final void putFrameInfo(int framePos, String path, int rotate, boolean blur) {
		try {
			StringBuilder stringBuilder = new StringBuilder(path);
			stringBuilder.append("^");
			stringBuilder.append(rotate);
			stringBuilder.append("^");
			stringBuilder.append(blur ? 1 : 0);
			String val = stringBuilder.toString();
			store.putString(getFrameKey(framePos, StringKey, Info), val);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final String[] getFrameInfo( int framePos) {
		try {
			String val = store.getString(getFrameKey(framePos, StringKey, Info));
			// Splits on the literal caret; returns null when nothing is stored or on any error.
			return val != null ? val.split("\\^") : null;
		} catch (Exception e) {}
		
		return null;
	}
	
	public static final void removeFrameInfo( int framePos) {
		try {
			store.remove(getFrameKey(framePos, StringKey, Info));
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final void removeFrameInt(int framePos, int flag) {
		try {
			
			store.remove(getFrameKey(framePos, IntKey, flag));
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final int getFrameInt(int framePos, int flag, int defaultValue) {
		return store.getInt(getFrameKey(framePos, IntKey, flag), defaultValue);
	}
	
	public static final String getFrameString(int index,int flag) {
		return store.getString(getFrameKey(index, StringKey, flag));
	}
	
	public static final void putFrameString(int index, int key, String path) {
		try {
			store.putString(getFrameKey(index, StringKey, key), path);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	/**
	 * Example: index 3 with IntKey and Rotate gives "3_int2"; int and string settings for the same
	 * flag never share a key.
	 */
	private static final String getFrameKey(int index, String type, int key) {
		return index + type + key;
	}
	
	/**
	 * A rotate of -1 stores nothing. For Component the value accumulates: stored 90 plus 90
	 * becomes 180. For Rotate it replaces the old value. The bitmap is saved on the caller's
	 * thread in every case, so the frame is stored when this returns.
	 */
	public static final void saveFrame(int frameIndex,Bitmap bitmap,int rotate,int blurLevel,boolean notify) {
		
		// blurLevel picks which setting rotate updates. Any other flag value stores nothing, but
		// the bitmap is still saved.
		if (rotate == -1) {} else if (blurLevel == Component) {
			try {
				int t = getFrameInt(frameIndex,blurLevel,0);
				store.putInt(getFrameKey(frameIndex,IntKey,blurLevel),t + rotate);
			} catch (Exception e) {
				CrashReporter.reportException(e);
			}
		} else if (blurLevel == Rotate) {
			try {
				store.putInt(getFrameKey(frameIndex,IntKey,blurLevel),rotate); 
			} catch (Exception e) {
				CrashReporter.reportException(e);
			}
		}
		// FrameSaver then starts a FrameRenderer thread, so overlays, thumbnail and export finish
		// after this returns.
		new FrameSaver(frameIndex, bitmap, notify).run();
	}
	
	public static final void renderFrame(int index,Bitmap saveBitmap,DraggableWidget frame,boolean save) {
		
		// Runs on its own thread; callers get no completion signal.
		new FrameRenderer(saveBitmap, frame, index, save).start();
	}
	
	public static final void processFrames(int refreshFrameIndex,View entryView,FrameCallback callback) {
		
		try {
			// Export stays off while frames are processed; FinishTask turns it back on only if the
			// callback reports it finished.
			FrameExporter.enabled = false;
			boolean allFrames = ViewHelper.findCheckBox(entryView, R.id.checkbox).isChecked();
			// Example: unchecked with refreshFrameIndex 4 gives [4, 5) and a latch of 1; checked
			// with 10 frames gives [0, 10) and 10.
			int startIndex = allFrames ? 0 : refreshFrameIndex;
			int endIndex = allFrames ? savedPaths.size() : refreshFrameIndex + 1;
			
			LoadingDialog.showProgress(endIndex - startIndex);
			
			CountDownLatch countDownLatch = new CountDownLatch(endIndex - startIndex);
			new FrameProcessor(startIndex, endIndex, callback, countDownLatch).start();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final void release() {
		try {
			// startSession must run again before any store access, since store is null afterwards.
			store.closeAndClear();
			store = null;
			
			savedPaths = null;
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final boolean getFlag(String key, boolean defVal) {
		return store.getBoolean(key, defVal);
	}
	
	public static final void putFlag(String key, boolean defVal) {
		try {
			store.putBoolean(key, defVal);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	
	public static final int[] getDurations() {
		// Keys are "dur" plus the index, and missing entries fall back to defaultDuration. The
		// length follows savedPaths.
		int[] defArray = new int[savedPaths.size()];
		try {
			int size = defArray.length;
			for (int i = size - 1; i >= 0; --i) {
				defArray[i] = store.getInt("dur" + i, defaultDuration);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		return defArray;
	}
	
	public static final void putDurations(int[] defaultArray) {
		store.putIntArray("dur", defaultArray);
	}
	
	public static final int getDuration(int index) {
		return store.getInt("dur" + index, defaultDuration);
	}
	
	public static final void setDuration(int index, int time) {
		try {
			// -1 clears the "dur" prefixed entries and makes time the new default, so every frame
			// falls back to it.
			if (index == -1) {
				store.removeByPrefix("dur");
				defaultDuration = time;
			} else {
				store.putString("dur" + index, String.valueOf(time));
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}
	

	/**
	 * The flags are distinct powers of two, so loadFrame's effects mask can combine them; they
	 * also end the per-frame keys.
	 */
	final static int Component = 1;
	final static int Rotate = 2;
	final static String IntKey = "_int";
	final static String StringKey = "_str";
	final static int Info = 4;
	public final static int Thumb = 8;
	public final static int Filter = 16;
}
