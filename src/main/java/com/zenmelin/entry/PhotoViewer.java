/*
 * Viewer that pages through cursor rows, using column 1 as the file path, and shows still images
 * in a TouchImageView and GIFs in a GifImageView. navigate updates position, filePath and
 * extension; other images decode in the background into onBitmapLoaded, while GIFs are read by
 * LoadBytesThread, which posts this viewer so run passes the bytes to the GIF view. onFrameReady
 * stops the animation, and the play button calls showGifView to set the bytes again. Deleting
 * removes the path from history and the file from disk, notifies the media scanner, then calls
 * toggle and host.onShow.
 */
package com.zenmelin.entry;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.zenmelin.generic.view.ConfirmDeletionDialog;
import com.zenmelin.generic.view.ConfirmListener;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.PageSwipeListener;
import com.zenmelin.generic.view.TouchImageView;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.gif.viewer.FrameListener;
import com.zenmelin.gif.viewer.GifImageView;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;
import com.zenmelin.picker.Str;
import com.zenmelin.util.FileUtils;
import com.zenmelin.util.bitmap.BitmapCallback;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.util.Locale;

public class PhotoViewer extends ViewHelper implements PageSwipeListener, ConfirmListener, FrameListener, BitmapCallback, Runnable {
    private final Cursor cursor;
    /**
     * Cursor index, kept within 0 to getCount() minus 1 by navigate.
     */
    private int position;
    private String extension;
    /**
     * Written by LoadBytesThread and read on the UI thread by run and showGifView; set to null
     * when a non-GIF is shown.
     */
    byte[] gifBytes;
    /**
     * Page whose onShow runs after a deletion.
     */
    private ViewHelper host;

    @Override
    public void onBitmapLoaded(Bitmap b) {
        try {
            findImageView(currentView, Id.imageview).setImageBitmap(b);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public void onConfirm() {
        try {
            HistoryDatabase.getInstance().removePath(filePath);
            File f = new File(filePath);
            f.delete();
            BitmapUtils.notifyMediaScanner(activity, f);
            toggle();
            host.onShow();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    public PhotoViewer(ViewHelper host, int position, Cursor cursor) {
        this.cursor = cursor;
        this.position = position;
        this.host = host;
    }

    /**
     * Offset 0 reloads the current row; an out-of-range target does nothing. Example: 5 rows at
     * position 4, navigate(1) gives 5, not below 5, so nothing changes. The extension is
     * lowercased so GIF and gif both match.
     */
    void navigate(int offset) {
        try {
            int nextPosition = position + offset;
            if (nextPosition >= 0 && nextPosition < cursor.getCount()) {
                position = nextPosition;
                cursor.moveToPosition(position);
                filePath = cursor.getString(1);
                extension = FileUtils.getExtension(filePath, false).toLowerCase(Locale.getDefault());
                if ("gif".equals(extension)) {
                    startGifPlayback();
                } else {
                    // Decodes at screen width; the play button is hidden and the GIF bytes
                    // dropped.
                    BitmapUtils.loadBitmapInBackground(filePath, this, screenWidth);
                    hideViews(currentView, Id.play);
                    gifBytes = null;
                    swapVisibility(currentView, Id.imageview, Id.gifview);
                }
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    String filePath;


    /**
     * The GIF view is looked up and wired once per viewer, with a SwipeListener for paging; the
     * running animation stops before the new bytes load on a background thread.
     */
    private final void startGifPlayback() {
        showViews(currentView, Id.play);
        swapVisibility(currentView, Id.gifview, Id.imageview);
        if (gifView == null) {
            gifView = (GifImageView) currentView.findViewById(Id.gifview);
            gifView.setListener(this);
            gifView.setOnTouchListener(new SwipeListener(this));
        }
        gifView.stopAnimation();
        new LoadBytesThread(this).start();
    }
    private GifImageView gifView;


    private final void confirmDelete() {
        // This viewer is the ConfirmListener, so confirming runs onConfirm.
        new ConfirmDeletionDialog(this, this, getString(Str.file_is) + "\n" + filePath, false).toggle();
    }

    private final void shareImage() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            // The MIME type comes from the extension, for example png gives image/png and jpg
            // gives image/jpg.
            i.setType("image/" + extension);
            activity.startActivity(Intent.createChooser(i, getString(Str.share)));
        } catch (Exception e) {
            showToast(getString(Str.fail_reason_unknown), Gravity.CENTER);
            CrashReporter.reportException(e);
        }
    }
    @Override
    public void onFrameReady() {
        try {
            gifView.stopAnimation();
        } catch (Exception e) { }
    }

    private final void showGifView() {
        try {
            swapVisibility(currentView, Id.gifview, Id.imageview);
            GifImageView view = (GifImageView) currentView.findViewById(Id.gifview);
            view.setBytes(gifBytes);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * navigate(0) loads the current row before the buttons are wired; Id.imageview must be a
     * TouchImageView.
     */
    @Override public final void toggle() {
        currentView = showInContainer(Layout.layout_photo_viewer);
        if (currentView != null) {
            navigate(0);
            setClickListenerAll(currentView, this, Id.back, Id.share, Id.delete, Id.play, Id.info);
            TouchImageView imageView = (TouchImageView) currentView.findViewById(Id.imageview);
            imageView.setOnSwipeListener(this);
        }
    }

    /**
     * Next moves to the lower index and previous to the higher one, the same mapping as
     * SwipeListener's right and left swipes.
     */
    @Override
    public void onSwipeNext() {
        navigate(-1);
    }

    @Override
    public void onSwipePrevious() {
        navigate(1);
    }

    @Override public final void onClick(View v) {
        int id = v.getId();
        if (id == Id.back) {
            toggle();
        } else if (id == Id.share) {
            shareImage();
        } else if (id == Id.delete) {
            confirmDelete();
        } else if (id == Id.play) {
            showGifView();
        } else if (id == Id.info) {
            new PhotoInfoScreen(filePath).toggle();
        }
    }

    @Override
    public void run() {
        if (gifBytes != null) {
            try {
                gifView.setBytes(gifBytes);
            } catch (Exception e) {
                CrashReporter.reportException(e);
            }
        }
    }


}
