/*
 * Starts per-ImageView background loads keyed by an arbitrary object, using the view's drawable to
 * remember which task is attached. loadBitmap asks shouldStartLoad, which cancels a task for
 * another key and refuses a second load for an equal key, then installs a BitmapRefDrawable
 * pointing at the new task before running it on AsyncBitmapTask.executor. loadImage is a separate
 * one-shot path through FrameExtractTask.
 */
package com.zenmelin.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

public class ImageLoader {

    protected Resources resources;
    private Bitmap placeholder;
    BitmapLoadListener cache;
    boolean useCache = false;
    protected boolean paused = false;
    final Object lock = new Object();

    File cacheFile;
    int maxWidth;
    int maxHeight;
    int targetWidth;
    int targetHeight;
    boolean fadeEnabled;

    public ImageLoader(File cacheFile, int targetWidth, int targetHeight, int maxWidth, int maxHeight, boolean fadeEnabled) {
        this.cacheFile = cacheFile;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.fadeEnabled = fadeEnabled;
    }

    public static final void loadImage(ImageView iv, String path, long millis, int maxWidth, int maxHeight) {
        // millis is multiplied by 1000 before reaching FrameExtractTask, e.g. 1500 becomes
        // 1500000.
        FrameExtractTask task = new FrameExtractTask(path, millis * 1000, maxWidth, maxHeight, (iv));
        task.execute();
    }

    public static boolean shouldStartLoad(Object key, ImageView imageView) {
        final VideoFrameLoadTask loaderTask = getLoaderTask(imageView);
        if (loaderTask != null) {
            final Object loaderKey = loaderTask.key;
            // A running task with a null or different key is cancelled; an equal key means that
            // load is already under way, so nothing new starts.
            if (loaderKey == null || !loaderKey.equals(key)) {
                loaderTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    static VideoFrameLoadTask getLoaderTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapRefDrawable) {
                return ((BitmapRefDrawable) drawable).getRef();
            }
        }
        return null;
    }

    public final synchronized void loadBitmap(Object key, ImageView imageView, String path, long timeUs) {
        if (shouldStartLoad(key, imageView)) {
            VideoFrameLoadTask task = new VideoFrameLoadTask(this, key, path, imageView, timeUs);
            // The drawable is set before execution so that a later call for this view finds this
            // task.
            imageView.setImageDrawable(new BitmapRefDrawable(resources, placeholder, task));
            task.executeOnExecutor(AsyncBitmapTask.executor);
        }
    }
}
