/*
 * Runs the GIF editor screen for a picked project: the constructor starts a FrameStore session,
 * clears a test folder and starts face-sticker extraction. toggle either builds the screen or,
 * when closing, clears caches, goes back to a picker page if the project was not saved, and
 * releases FrameStore. showFrame loads a frame on a FrameLoadThread, whose result reaches the
 * preview through onBitmapLoaded and a PreviewUpdater posted to the UI thread. Text and sticker
 * overlays are each tied to one frame index, shown only with that frame, and rendered into
 * FrameStore when edited. Playback runs on a PlaybackThread that sets currentBitmap and
 * currentFrame and posts this object, whose run updates the preview.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.zenmelin.animated.gif.maker.MenuItemBinder;
import com.zenmelin.animated.gif.maker.R;
import com.zenmelin.gallery.GalleryView;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.DiscardDialog;
import com.zenmelin.generic.view.DiscardListener;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.gif.encoder.GifEncoder;
import com.zenmelin.photo.DraggableWidget;
import com.zenmelin.photo.WidgetEditListener;
import com.zenmelin.photo.sticker.EmojiPanel;
import com.zenmelin.photo.sticker.OnBitmapChosenListener;
import com.zenmelin.photo.sticker.StickerEditor;
import com.zenmelin.photo.text.EditViewBinder;
import com.zenmelin.photo.text.MagicEditView;
import com.zenmelin.photo.text.TextEffectPage;
import com.zenmelin.photo.text.TextStyleEditPage;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.util.StorageUtils;
import com.zenmelin.util.bitmap.BitmapCallback;
import com.zenmelin.videoframes.VideoFramesFragment;

import java.util.ArrayList;
import java.util.List;

public class GifEditor extends ViewHelper implements DiscardListener, OnBitmapChosenListener, WidgetEditListener, EditViewBinder, BitmapCallback, Runnable {
    /**
     * Its selectedPaths are the frames being edited, and whether name is null decides which page
     * closing returns to.
     */
    PickerConfig project;

    ThemeGalleryAdapter adapter;
    ImageView previewView;

    /**
     * Every text and sticker widget across all frames; each is visible only while its own index is
     * the shown frame.
     */
    List<DraggableWidget> overlays;
    /**
     * Written by PlaybackThread and shown by run on the UI thread.
     */
    Bitmap currentBitmap;
    int currentFrame = 0;
    /**
     * 1 while playback runs, 0 otherwise; PlaybackThread checks it before each frame, so setting 0
     * stops further frames from loading.
     */
    int playing = 0;
    /**
     * The most recently constructed editor, used by refresh and getInstance.
     */
    static GifEditor instance;


    /**
     * Code 2 opens SketchEditor, 16 FilterPreview and 1 RotateEditor on the current frame; any
     * other value opens nothing, and the preview is cleared in every case.
     */
    private final void runTool(int tool) {
        if (tool == 2) {
            new SketchEditor(currentFrame).toggle();
        } else if (tool == 16) {
            new FilterPreview(currentFrame).toggle();
        } else if (tool == 1) {
            new RotateEditor(FrameStore.savedPaths.get(currentFrame), currentFrame).toggle();
        }
        clearPreview();
    }

    /**
     * Passing -1, or any id other than the two, closes both the filters page and the menu page.
     */
    private final void hideLayoutsExcept(int id) {
        if (id != R.layout.layout_filters)
            removePageById(R.layout.layout_filters);

        if (id != R.layout.layout_menu)
            removePageById(R.layout.layout_menu);

    }

    public static final GifEditor getInstance() {
        return instance;
    }

    /**
     * Marks the gallery loaded and reshows the current frame without the loading dialog; before
     * any editor exists the null access is caught and reported.
     */
    public static final void refresh() {

        try {
            instance.adapter.loaded = true;
            instance.adapter.notifyDataSetChanged();
            instance.showFrame(instance.currentFrame, false);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }

    }

    private final void openFrames() {
        new ThemeEditor(currentFrame, project, null).toggle();
    }


    private final void openEmoji() {
        new EmojiPanel(this, FaceStickerThread.faceStickerDir()).toggle();
    }


    /**
     * If clearing fails, loaded is set back to true so the gallery is not left marked unloaded.
     */
    private final void clearPreview() {
        try {
            previewView.setImageDrawable(null);
            adapter.loaded = false;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            CrashReporter.reportException(e);
            adapter.loaded = true;
        }
    }


    private final void openMenu() {
        hideLayoutsExcept(R.layout.layout_menu);
        // An open menu page is toggled instead of being built again.
        ViewHelper menu = ViewHelper.findPageById(R.layout.layout_menu);
        if (menu == null)
            menu = new MenuItemBinder(R.id.sub_container, R.layout.layout_menu, this, Gravity.LEFT);
        menu.toggle();
    }


    private final void openTimeline() {
        new ThemeTimeEditor(FrameStore.savedPaths, currentFrame).toggle();
    }


    /**
     * Starting hides the time, widget and seek bar views; run shows the time layout again once
     * playing is back to 0.
     */
    private final void togglePlay() {
        if (playing == 0) {
            playing = 1;
            hideViews(currentView, R.id.time_layout, R.id.widget_setting, R.id.seekbar_layout);
            new PlaybackThread(this).start();
        } else {
            playing = 0;
        }
    }

    public GifEditor(PickerConfig project) {
        playing = 0;
        overlays = new ArrayList<>();
        instance = this;
        this.project = project;
        FrameStore.startSession(project.selectedPaths);
        StorageUtils.deleteContents(StorageUtils.getTestDir(), false);
        // Stickers are made from the same paths at FrameStore's sample size, filling the folder
        // that openEmoji passes to the emoji panel.
        new FaceStickerThread(project.selectedPaths, FrameStore.sampleSize).start();
        GifExporter.ready = true;
        GifExporter.active = false;
    }

    @Override
    public final void toggle() {
        // A non-null view means the screen is being shown; null means it is being closed.
        currentView = showInContainer(R.layout.layout_core);
        if (currentView != null) {
            setBackgroundFromPref(currentView, R.id.core_header, "key_colorize_header");
            previewView = findImageView(currentView, R.id.preview);
            adapter = new ThemeGalleryAdapter();
            initRecyclerAdapter(currentView, R.id.recycler_view, adapter, 8, 4);
            // The first frame is shown with the loading dialog, which PreviewUpdater hides once
            // the bitmap arrives.
            showFrame(0, true);
            setClickListenerAll(currentView, this,
                    R.id.back, R.id.save, R.id.play, R.id.menu_text, R.id.time_layout, R.id.menu, R.id.menu_filter
                    , R.id.menu_emoji, R.id.menu_rotate, R.id.menu_photo_filters);

        } else {
            ((RecyclerView) pageView.findViewById(R.id.recycler_view)).setAdapter(null);
            removePageById(R.layout.layout_menu);
            // The encoder cache is emptied on every close, saved or not.
            StorageUtils.deleteContents(GifEncoder.getCacheDir(), false);
            // Only an unsaved project leaves for a picker page; a project with a name also loses
            // its selected paths and data folder before VideoFramesFragment opens.
            if (!FrameStore.getFlag("saved", false)) {
                LoadingDialog.hide();
                if (project.name != null) {
                    project.selectedPaths.clear();
                    StorageUtils.deleteContents(ViewHelper.getDataDir(), false);
                    new VideoFramesFragment(project).toggle();
                } else {
                    new GalleryView(project).toggle();
                }
                StorageUtils.deleteAsync(ThemeEditor.getThemesCacheDir(), true);
            }
            // FrameStore is released last, after the pages above have been built from the project.
            FrameStore.release();
        }
    }

    /**
     * Returns at once; the bitmap arrives later through onBitmapLoaded.
     */
    public final void showFrame(int index, boolean loading) {
        if (loading)
            LoadingDialog.showLoading();
        try {
            currentFrame = index;
            new FrameLoadThread(this, currentFrame).start();
            // Durations are stored in milliseconds, so 150 shows as 0.15 followed by the localized
            // seconds word.
            float dur = FrameStore.getDuration(currentFrame) / 1000f;
            setTextString(currentView, R.id.time, dur + " " + getString(R.string.sec));
            showViews(currentView, R.id.time_layout, R.id.basic_setting);
            hideViews(currentView, R.id.widget_setting, R.id.seekbar_layout);
            DraggableWidget.activeControl = -1;
            for (DraggableWidget widget : overlays) {
                // Widgets of other frames get onShow and are then hidden; widgets of this frame
                // are made visible without it.
                if (widget.index != index) {
                    widget.onShow();
                }
                widget.widget.setVisibility(widget.index == index ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap is ignored, so a loading dialog opened by showFrame stays up.
        if (bitmap != null) {
            try {
                // Called on FrameLoadThread's thread, so the view update is posted to the UI
                // thread.
                uiHandler.post(new PreviewUpdater(this, bitmap));
            } catch (Exception e) {
                CrashReporter.reportException(e);
            }
        }
    }


    @Override
    public void onWidgetDeleted(DraggableWidget widget) {
        try {
            overlays.remove(widget);
            // Renders the widget's frame again with no bitmap for the removed widget.
            FrameStore.renderFrame(widget.index, null, widget, false);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public void onWidgetSelected(DraggableWidget widget, int lastControl) {
        // Renders the widget's captured bitmap into its frame.
        FrameStore.renderFrame(widget.index, widget.captureBitmap(true), widget, false);
    }


    @Override
    public void bindEditView(MagicEditView textView) {
        try {
            // The new text widget belongs to the frame shown now.
            TextEffectPage widget = new TextEffectPage(currentView, this, currentFrame);
            overlays.add(widget);
            widget.addTextView(textView, R.id.image_container);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public void onBitmapChosen(Bitmap bitmap) {
        try {
            StickerEditor widget = new StickerEditor(this, currentView, currentFrame);
            overlays.add(widget);
            final View targetView = currentView.findViewById(R.id.preview);
            widget.addBitmap(bitmap, R.id.image_container);
            // center the sticker over the preview
            widget.widget.setX(targetView.getWidth() / 2 - bitmap.getWidth() / 2);
            widget.widget.setY(targetView.getHeight() / 2 - bitmap.getHeight() / 2);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public final void onWidgetPressed(DraggableWidget widget) {
        try {
            for (DraggableWidget draggableWidget : overlays) {
                // Clears the highlight on every other widget, leaving the pressed one as it is.
                if (widget != draggableWidget)
                    draggableWidget.clearBackground();
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }


    @Override
    public void onEditFinished() {
        try {
            // onHide runs on every widget, whatever frame it belongs to.
            for (DraggableWidget widget : overlays) {
                widget.onHide();
            }
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    public final void updateTimeLabel() {
        try {
            float dur = FrameStore.getDuration(currentFrame) / 1000f;
            setTextString(currentView, R.id.time, dur + " " + getString(R.string.sec));
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }


    @Override
    public void onDiscard() {
        toggle();
    }

    @Override
    public final void onClick(View v) {
        // Clicks are ignored while pageId is -1.
        if (pageId == -1)
            return;
        int id = v.getId();
        // Any click other than the menu button first closes the filters and menu pages.
        if (id != R.id.menu)
            hideLayoutsExcept(-1);
        switch (id) {
            case R.id.menu:
                openMenu();
                break;
            case R.id.back:
                new DiscardDialog(this).toggle();
                break;
            case R.id.save:
                // Each save click starts a new GifExporter.
                new GifExporter().start();
                break;
            case R.id.play:
                togglePlay();
                break;


            case R.id.time_layout:
                openTimeline();
                break;
            case R.id.menu_text:
                new TextStyleEditPage(this, null).toggle();
                break;
            case R.id.menu_filter:
                runTool(2);
                break;
            case R.id.menu_emoji:
                openEmoji();
                break;
            case R.id.menu_frames:
                openFrames();
                break;
            case R.id.menu_photo_filters:
                runTool(16);
                break;
            case R.id.menu_rotate:
                runTool(1);
                break;
        }

    }


    @Override
    public final void run() {

        try {
            // A recycled bitmap is skipped, so the preview keeps its previous image.
            if (currentBitmap != null && !currentBitmap.isRecycled())
                previewView.setImageBitmap(currentBitmap);
            DraggableWidget widget;
            for (int i = 0; i < overlays.size(); i++) {
                widget = overlays.get(i);
                // Visibility follows currentFrame, which PlaybackThread advances during playback.
                widget.widget.setVisibility(widget.index == currentFrame ? View.VISIBLE : View.GONE);
            }
            // The time layout hidden by togglePlay comes back only once playback has ended.
            if (playing == 0)
                showViews(currentView, R.id.time_layout);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

}
