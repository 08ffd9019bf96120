/*
 * Runs the picker page, whose one grid shows either the album list, one column with
 * GalleryAdapter, or the photos of one bucket or of all buckets, three columns with
 * PhotoGridAdapter. selectedKey picks the mode, a bucket key or null for the album list, and
 * loadAlbum and openAlbum rebuild the grid through loadGrid. toggle must run first, as it creates
 * the image loader and selection manager that loadGrid and the adapters read. Every cursor opened
 * goes into cursors, which GalleryAdapter also fills, and toggle's closing branch closes them and
 * passes result to settings.context when set.
 */
package com.zenmelin.gallery;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.GridView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.GlobalLayoutListener;
import com.zenmelin.generic.view.SizeListener;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;
import com.zenmelin.picker.PickerConfig;
import com.zenmelin.picker.Str;
import com.zenmelin.picker.Tag;
import com.zenmelin.util.bitmap.ThumbnailLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryView extends ViewHelper implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, Tag, SizeListener {
	/**
	 * Set to settings by saveState and to null by goBack before they close the page.
	 */
	private PickerConfig result;
	private CursorAdapter adapter;
    private List<Cursor> cursors = new ArrayList<Cursor>();
	private GridView gridView;
    private Object selectedKey;
    private List<String> selectedPaths;
    protected boolean loading;
    int itemLayout;
    private String albumKey;
    private String initialKey;
    /**
     * Taken from settings.maxCount and passed to the image loader for every photo cell.
     */
    int startIndex = -1;

    ThumbnailLoader imageLoader;
    final int thumbSize = calcRowHeight(3);
    CursorItemCallback selectionManager;
    PickerConfig settings;
		
	public GalleryView(PickerConfig settings) {
		this.settings = settings;
        albumKey = settings.title;
        selectedKey = settings.sourceType;
        if (settings.selectedPaths == null)
            settings.selectedPaths = new ArrayList<String>();
        // Same list object as settings.selectedPaths, so the empty list made above is seen there
        // too.
        selectedPaths = settings.selectedPaths;
        
        startIndex = settings.maxCount;
        initialKey = settings.subtitle;
	}
	
	@Override
	public final void toggle() {
		currentView = showInContainer(Layout.layout_gallery);
		
		if (currentView != null) {
			setBackgroundFromPref(currentView, Id.gallery_title_layout, "key_colorize_header");
            imageLoader = new ThumbnailLoader(thumbSize, thumbSize, baseWidth / 4, -1);

			if (initialKey != null)
				imageLoader.setKey(initialKey);

            if (settings.reporter != null)
                selectionManager = settings.reporter;
            else
                selectionManager = new CursorItemCallback(!settings.cameraMode);

            selectionManager.init(currentView, this, selectedPaths, Str.choose_photos, settings.name != null);
            selectionManager.setHost(this);
            // Read before loadAlbum because PhotoGridAdapter.newView inflates this layout.
            itemLayout = selectionManager.getItemLayout();
			loadAlbum(selectedKey, albumKey);

            setClickListenerAll(currentView, this,
                    Id.next_step_layout, Id.back, Id.layout_more);

            // Until a path is selected, the next step button gets no click listener.
            if (selectedPaths.size() == 0)
                clearClickListeners(currentView, Id.next_step_layout);
		} else {
            // the page was closed: hand back the result and release the cursors
            if (settings.context != null)
                settings.context.launch(result);
			
			try {
                if (adapter != null)
                    try {adapter.changeCursor(null);} catch (Exception ignored) {}

				// The isClosed check skips cursors already closed, such as the one above; null
				// entries, e.g. from GalleryAdapter, are skipped too.
				for (Cursor cursor : cursors)
                    if (cursor != null && !cursor.isClosed())
                        cursor.close();
			} catch (Exception e) {
                CrashReporter.reportException(e);
            }
		}
	}

	private final void loadGrid(int numCols, AdapterView.OnItemClickListener listener, String headerText, CursorAdapter gridAdapter, Cursor cursor) {
        loading = false;
        selectionManager.setLayoutReady(false);
        gridView = bindGridCursor(currentView, Id.gridview, listener, gridAdapter, cursor, Id.no_files);
		gridView.setNumColumns(numCols);
        // Tracked so toggle can close it when the page closes.
        cursors.add(cursor);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, gridView));
        selectionManager.onGridLoaded(this, gridAdapter, headerText, selectedKey, numCols);

		if (numCols == 1) {
            imageLoader.setTargetSize(thumbSize);
            hideViews(currentView, Id.album);
            // Album rows carry their own clicks, so the list gets no scroll or long-click
            // handling; covers open through the title listener and onClick.
            gridView.setOnScrollListener(null);
            gridView.setOnItemLongClickListener(null);
            closeOnBack = false;

			// settings.albumPosition holds the last cover row clicked, so the list scrolls back to it.
			if (settings.albumPosition > 0)
                gridView.setSelection(settings.albumPosition);

            if (selectedPaths == null)
                showViews(currentView, Id.layout_more);
            else
                setVisibleIf(currentView, selectedPaths.size() == 0, Id.layout_more);
		} else {
            imageLoader.setTargetSize(-1);

			if (headerText !=null)
				setTextString(currentView, Id.album, new StringBuilder(headerText).append(" (").append(gridAdapter.getCount()).append(")").toString());
            swapVisibility(currentView, Id.album, Id.layout_more);
            gridView.setOnScrollListener(new AlbumHeaderScrollListener(this));
            // Stored for onItemLongClick and for release when the page closes.
            adapter = gridAdapter;
            gridView.setOnItemLongClickListener(this);
	        gridView.setOnItemClickListener(this);

			
			closeOnBack = true;
		}
	}
	
	private final void loadAlbum(Object selectedKey, String albumTitle) {
        try {
            this.selectedKey = selectedKey;
            albumKey = albumTitle;

            // A null key opens the album list with the given title as header; any other key opens
            // that bucket's images.
            if (selectedKey == null)
                loadGrid(1, null, albumTitle, new GalleryAdapter(cursors, this, settings.source, null, selectionManager), settings.source.getBuckets());
            else
                loadGrid(3, this, albumTitle, new PhotoGridAdapter(this), settings.source.getImagesInBucket(selectedKey));
        } catch (Exception e) {}
	}
	
	private final void saveState() {
		try {
            settings.sourceType = selectedKey;
            settings.title = albumKey;
            settings.options = selectionManager.getOptions();
			// result must be set before toggle, whose closing branch passes it to
			// settings.context.launch.
			result = settings;
			toggle();
		} catch (Exception e) {
            CrashReporter.reportException(e);
		}
	}
	
	private final void onCoverClick(View view) {
        try {
            // The row tag set in GalleryAdapter.bindView; the chooser page, if open, is toggled
            // before the bucket loads.
            settings.albumPosition = Integer.valueOf(view.getTag(Id.position).toString());
            ViewHelper viewHelper = findPageById(Layout.layout_gallery_layout);
            if (viewHelper != null)
                viewHelper.toggle();
        } catch (Exception e) {}

        // A separate try so the bucket still loads if the first block failed.
        try {
            loadAlbum(view.getTag(), view.getTag(Id.cover_title).toString());
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
	
	private final void goBack() {
		try {
			if (settings != null) {
                // Cases: paths set, or on the album list, or multiSelect each close with no
                // result; inside a bucket otherwise goes back to the album list.
                if (settings.paths == null) {
                    if (selectedKey == null || settings.multiSelect) {
                        result = null;
                        toggle();
                    } else
                        loadAlbum(null, getString(Str.choose_photos));
                } else {
                    result = null;
                    toggle();
                }
			}
		} catch (Exception e) {}
	}

	public final void openAlbum(int viewId) {
        // Only the grid changes here; selectedKey and albumKey stay as they were.
        if (viewId == Id.albums)
            loadGrid(1, null, albumKey, new GalleryAdapter(cursors, this, settings.source, null, selectionManager), settings.source.getBuckets());
        else {
            // No header text is passed, so the header keeps its earlier text.
            loadGrid(3, this, null, new PhotoGridAdapter(this), settings.source.getAllImages());
            showViews(currentView, Id.layout_more);
        }
	}

    @Override
    public void onSizeChanged(int width, int height) {
        // Marks the grid ready again after loadGrid cleared both flags.
        loading = true;
        selectionManager.setLayoutReady(true);
    }

    @Override
	protected void onDismiss() {
		goBack();
	}

    @Override
	public final void onShow() {loadAlbum(selectedKey, albumKey);}

	@Override
	public final void onClick(View view) {
		if (pageId != -1) {
			int viewId = view.getId();
	
			if (viewId == Id.ok || viewId == Id.next_step_layout)
                saveState();
            else if (viewId == Id.back)
                goBack();
            else if (viewId == Id.cover_title)
                onCoverClick(view);
            else if (viewId == Id.layout_more) {
                ViewHelper viewHelper = findPageById(Layout.layout_gallery_layout);

                if (viewHelper == null)
                    viewHelper = new GalleryLayoutOpener(this);

				viewHelper.toggle();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideViews(currentView, Id.layout_more);
		Cursor dataCursor = null;
		
		if (settings.showHeader) {
            selectionManager.toggleSelection(view);

            // In selection mode, taps at position 3 or more also set settings.columns to position
            // minus 3, e.g. position 5 gives 2.
            if (position > 2)
                settings.columns = position - 3;
        } else {
            // the all-photos grid is shown with no bucket key
            dataCursor = selectedKey == null ? settings.source.getAllImages() : settings.source.getImagesInBucket(selectedKey);
            selectionManager.openImage(dataCursor, selectedKey, position);
        }
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Flips selection mode; the refresh makes PhotoGridAdapter show or hide each check mark.
		// Only the photo grid has this listener, so adapter is its adapter.
		settings.showHeader = !settings.showHeader;
		adapter.notifyDataSetChanged();
        selectionManager.setSelectionMode(settings.showHeader);
		return true;
	}
}
