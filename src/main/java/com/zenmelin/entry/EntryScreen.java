/*
 * Entry page shown inside the activity's container, with buttons for the gallery, camera, video
 * files, recorder, the history of saved files, about, themes and an ad. toggle shows the layout,
 * wires the clicks and, when history holds an existing file, loads its picture in the background;
 * onBitmapLoaded crops it to a square thumbnail. onClick runs toggle for most buttons and then
 * opens the chosen page. The static adPending and openCount are shared with AdActivity and
 * AdCloseListener, and subclasses supply the recorder target class, video file opening and the
 * reaction to a skipped ad.
 */
package com.zenmelin.entry;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.zenmelin.gallery.CursorItemCallback;
import com.zenmelin.gallery.GalleryView;
import com.zenmelin.generic.view.AboutView;
import com.zenmelin.generic.view.ColorPickerDialog;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.RatePrompt;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.AnimResources;
import com.zenmelin.picker.DrawableResources;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Launchable;
import com.zenmelin.picker.Layout;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.picker.Str;
import com.zenmelin.util.bitmap.BitmapCallback;
import com.zenmelin.util.bitmap.BitmapUtils;

public abstract class EntryScreen extends ViewHelper implements BitmapCallback {
    /**
     * Set to true by AdActivity.tryShowAd and cleared by showAd; AdCloseListener calls
     * onAdDismissed only while it is true and interstitials are enabled.
     */
    public static boolean adPending;
    /**
     * Incremented by openMyFiles and reset to 0 in AdActivity.onCreate; toggle checks the rating
     * prompt only when exactly one openMyFiles call has happened since then.
     */
    public static int openCount = 0;
    /**
     * True means the next create_layout click animates entry_buttons into view; false means it
     * hides them.
     */
    private boolean entryVisible = true;
    private final String[] excludedFolders;
    private final CursorItemCallback dialogCallback;

    /**
     * Intrinsic width of the empty placeholder drawable, used both as the decode size and as the
     * side of the square thumbnail.
     */
    private int thumbSize;

    public EntryScreen(CursorItemCallback onImage, String... excludedFolders) {
        this.dialogCallback = onImage;
        this.excludedFolders = excludedFolders;
    }

    protected abstract Class<?> getTargetClass(boolean isCamera);

    /**
     * With true, the still-image camera intent starts with request code 101; with false, the
     * subclass's class starts with request code 0. The click handler here only passes false.
     */
    private final void launchRecorder(boolean isCamera) {
        if (isCamera) {
            Intent i = new Intent("android.media.action.STILL_IMAGE_CAMERA");
            activity.startActivityForResult(i, 101);
        } else {
            Intent i = new Intent(activity, getTargetClass(isCamera));
            activity.startActivityForResult(i, 0);
        }
    }

    @Override public final void toggle() {
        currentView = showInContainer(Layout.layout_entry);
        // The rest of the setup runs only when showInContainer returned a view.
        if (currentView != null) {
            setClickListenerAll(currentView, this, Id.entry_gallery, Id.entry_camera, Id.entry_video_files, Id.entry_video_record, Id.entry_my_layout, Id.about, Id.entry_ad_layout, Id.app_themes, Id.create_layout);
            try {
                Drawable d = ContextCompat.getDrawable(activity, DrawableResources.my_empty);
                // If the placeholder drawable is missing, thumbSize stays unset and the history
                // buttons keep their layout state.
                if (d != null) {
                    thumbSize = d.getIntrinsicWidth();
                    String path = HistoryDatabase.getInstance().getLatestPath();
                    // With no existing history file both the history and ad buttons are made
                    // invisible; otherwise both are shown and the thumbnail loads.
                    if (path != null) {
                        showViews(currentView, Id.entry_my_layout, Id.entry_ad_layout);
                        BitmapUtils.loadBitmapInBackground(path, this, thumbSize);
                    } else {
                        setInvisible(currentView, Id.entry_my_layout, Id.entry_ad_layout);
                    }
                }
            } catch (Exception e) {
                CrashReporter.reportException(e);
            }
            // Passes the history database and 2 to the rating prompt.
            if (openCount == 1) RatePrompt.showRatingIfDue(HistoryDatabase.getInstance(), 2);
            onEntryReady();

        }

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap is ignored; currentView is checked because the page may have changed
        // before the load finished.
        if (bitmap != null) {
            try {
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbSize, thumbSize);
                if (currentView != null) findImageView(currentView, Id.entry_my_imageview).setImageBitmap(bitmap);
            } catch (Exception e) {
                CrashReporter.reportException(e);
            }
        }
    }

    /**
     * Empty hook called at the end of a successful toggle.
     */
    public void onEntryReady() {

    }

    /**
     * Default null is passed straight to AboutView.
     */
    public int[] getAboutItems() {
        return null;
    }

    @Override public final void onClick(View v) {
        int id = v.getId();
        // About, create_layout and app_themes keep this page as it is; every other id first calls
        // toggle on this page, then opens its target.
        if (id == Id.about || id == Id.create_layout || id==Id.app_themes) {

        } else {
            toggle();
        }
        if (id == Id.entry_gallery) {
            openGallery();
        } else if (id == Id.entry_camera) {
            openCamera();
        } else if (id == Id.entry_video_files) {
            openVideoFiles();
        } else if (id == Id.entry_video_record) {
            launchRecorder(false);
        } else if (id == Id.entry_my_layout) {
            openMyFiles();
        } else if (id == Id.about) {
            new AboutView(false, getAboutItems()).toggle();
        } else if (id == Id.create_layout) {
            toggleEntryButtons();
        } else if (id == Id.entry_ad_layout) {
            showAd();
        } else if (id == Id.app_themes) {
            new ColorPickerDialog().toggle();
        }
    }

    /**
     * Clears adPending so closing this ad makes AdCloseListener call proceed. It casts the
     * activity to AdActivity, and falls back to onAdSkipped when the network check fails or no ad
     * is loaded, showing the failure toast only in the second case.
     */
    private final void showAd() {
        try {
            adPending = false;
            if (checkNetwork(true, Gravity.CENTER)) {
                InterstitialAd ad = ((AdActivity) activity).interstitialAd;
                if (ad == null || !ad.isLoaded()) {
                    onAdSkipped();
                    showToast(getString(Str.fail_to_load_ad), Gravity.CENTER);
                } else {
                    ad.show();
                }
            } else {
                onAdSkipped();
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void openCamera() {}

    protected abstract void openVideoFiles();

    protected abstract void onAdSkipped();

    /**
     * Needs currentView non-null; synchronized so the flag and the view change together.
     */
    private final synchronized void toggleEntryButtons() {
        View v = currentView.findViewById(Id.entry_buttons);
        if (entryVisible) {
            entryVisible = false;
            showWithAnimation(v, 0, AnimResources.create_new_scale);
        } else {
            entryVisible = true;
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a multi-select gallery over the history database with no header; taps go to
     * PhotoCursorCallback, which opens a PhotoViewer.
     */
    final public void openMyFiles() {
        ++openCount;
        PickerConfig config = new PickerConfig((Launchable) activity, ViewHelper.contentViewId, HistoryDatabase.getInstance());
        config.title = getString(Str.my_files);
        config.sourceType = "";
        config.multiSelect = true;
        config.showHeader = false;
        config.reporter = new PhotoCursorCallback();
        new GalleryView(config).toggle();
    }


    /**
     * Lists MediaStore items without the buckets in the constructor's excludedFolders. The chosen item goes to
     * dialogCallback.
     */
    private final void openGallery() {
        PickerConfig config = new PickerConfig(activity, contentViewId, new MediaStoreCursorSource(activity, excludedFolders));
        // Gallery items chosen here never use camera mode.
        config.cameraMode = false;
        config.showHeader = true;
        config.reporter = dialogCallback;
        new GalleryView(config).toggle();
    }

}
