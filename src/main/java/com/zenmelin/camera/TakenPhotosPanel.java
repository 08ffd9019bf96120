package com.zenmelin.camera;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenmelin.generic.view.ConfirmListener;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.bitmap.ThumbnailLoader;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid of the photos taken so far, with a delete action.
 */
public class TakenPhotosPanel extends ViewHelper implements AdapterView.OnItemClickListener, ConfirmListener{
	
	List<String> photoPaths;
	private Activity cameraActivity;
	LayoutInflater inflater;
	int thumbnailSize;
	ThumbnailLoader thumbnailLoader;
	public TakenPhotosPanel(Activity activity, List<String> photos) {
		photoPaths = photos;
		cameraActivity = activity;
		inflater = activity.getLayoutInflater();
	}
	
	/**
	 * Width of one of cellsInRow equal columns once 2dp of spacing is taken out cellsInRow + 1
	 * times, at both edges and between cells. Example: 600px grid, 3 cells, 2 px per dp gives 4px
	 * * 4 = 16px, so (600 - 16) / 3 = 194.67, truncated to 194. The division is float, so
	 * cellsInRow of zero does not throw.
	 */
	final private int computeColumnWidth(int gridWidth, int cellsInRow) {
		float horizontalSpacing = 2;
        float horizontalSpacingPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalSpacing,
                cameraActivity.getResources().getDisplayMetrics()) * (cellsInRow + 1);
        return (int) ((gridWidth - horizontalSpacingPixels) / cellsInRow);
	}
	
	Set<String> selectedPaths = new HashSet<>();
	private PhotoGridAdapter photoAdapter;
	
	@Override
	public final void toggle() {
		currentView = showPageInActivitySimple(cameraActivity, ViewIds.camera_container, LayoutIds.layout_camera_taken_photos);
		if (currentView != null) {
			GridView gv = bindGrid(currentView, ViewIds.gridview, this, null);
			// Multiply before dividing so integer division loses less, e.g. 1080 * 2 / 3 = 720.
			gv.getLayoutParams().width = baseWidth * 2 / 3;
			gv.getLayoutParams().height = baseHeight * 2 / 3;
			gv.requestLayout();
			// Uses the width just assigned, since requestLayout has not measured the grid yet.
			final int columnWidth = computeColumnWidth(gv.getLayoutParams().width, 3);
			// Must be set before the adapter is attached, because the adapter sizes new cells from
			// it.
			thumbnailSize = columnWidth;
			thumbnailLoader = new ThumbnailLoader(columnWidth, columnWidth, baseWidth / 4, baseWidth / 4);
			photoAdapter = new PhotoGridAdapter(this);
			gv.setAdapter(photoAdapter);
			setClickListenerAll(currentView, this, 
					ViewIds.delete);
		}
	}

	@Override
	public void onConfirm() {
		try {
			for(String path : selectedPaths){
				File f = new File(path);
				f.delete();
				photoPaths.remove(path);
			}
			// The adapter reads photoPaths directly, so this refresh shows the removals. An
			// exception ends the loop early and skips the refresh.
			photoAdapter.notifyDataSetChanged();
		} catch (Exception e) {}
	}
	@Override
	public final void onClick(View v) {
		if (v.getId() == ViewIds.delete) {
			showDeleteConfirm(cameraActivity, this, "");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap picks or unpicks the cell's photo for Delete; its mark keeps the state, which the
		// grid does not reset as it does the cell's own.
		String path = (String) view.getTag();
		if (!selectedPaths.remove(path)) selectedPaths.add(path);
		view.findViewById(ViewIds.checked).setSelected(selectedPaths.contains(path));
	}
}
