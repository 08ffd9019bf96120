/*
 * Dialog that shows a grid of thumbnails, one per string in items, with OK and cancel buttons.
 * toggle shows the grid layout in a container, builds an ItemAdapter that calls back into getView,
 * binds the grid and buttons, then calls onGridReady. getView inflates square cells of itemSize
 * and asks the ThumbnailLoader to load each position. Subclasses can override getItemText to
 * change the load source, and onConfirm and onCancel to change the button actions.
 */
package com.zenmelin.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.generic.view.factory.ItemAdapter;
import com.zenmelin.generic.view.factory.ItemViewFactory;
import com.zenmelin.photo.resources.LayoutIds;
import com.zenmelin.photo.resources.ViewIds;
import com.zenmelin.util.bitmap.ThumbnailLoader;

import java.util.List;

public class PhotoGridDialog extends ViewHelper implements AdapterView.OnItemClickListener, ItemViewFactory
{
    protected BaseAdapter adapter;

    private final int itemLayoutId;
    protected ThumbnailLoader imageLoader;

    protected final List<String> items;
    /**
     * Computed once at construction and used both as the cell size and as the loader's thumbnail
     * size.
     */
    protected final int itemSize = calcRowHeight(3);

    public PhotoGridDialog(List<String> items, int itemLayoutId)
    {
        this.items = items;
        this.itemLayoutId = itemLayoutId;
        this.imageLoader = new ThumbnailLoader(this.itemSize, -1, this.itemSize, this.itemSize, true);
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent)
    {
        // Only newly inflated views are sized; recycled views already carry the size.
        if (itemView == null)
        {
            itemView = this.layoutInflater.inflate(this.itemLayoutId, parent, false);

            View imageView = itemView.findViewById(ViewIds.imageview);
            imageView.getLayoutParams().width = this.itemSize;
            imageView.getLayoutParams().height = this.itemSize;
        }
        String text = getItemText(itemView, position);
        // When getItemText returns null, the item string itself is the image source.
        this.imageLoader.loadImage(position,
                            findImageView(itemView, ViewIds.imageview),
                            text == null ? this.items.get(position) : text, -1);
        return itemView;
    }

    @Override
    public final void toggle()
    {
        this.currentView = showInContainer(LayoutIds.layout_photo_gridview_viewer);
        if (this.currentView != null)
        {
            this.adapter = new ItemAdapter(this.items, this);

            bindGrid(this.currentView, ViewIds.gridview, this, this.adapter);

            setClickListenerAll(this.currentView, this, ViewIds.cancel, ViewIds.ok);

            onGridReady();
        }
    }

    protected void onGridReady()
    {
    }

    /**
     * Confirm and cancel both end in toggle unless a subclass overrides them.
     */
    protected void onConfirm()
    {
        toggle();
    }

    protected void onCancel()
    {
        toggle();
    }

    protected String getItemText(View itemView, int position)
    {
        return null;
    }

    @Override
    public void onClick(View view)
    {
        // Clicks are ignored while pageId is -1; OK confirms, and any other bound button cancels.
        if (this.pageId != -1)
        {
            if (view.getId() == ViewIds.ok) {
                onConfirm();
            } else {
                onCancel();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
