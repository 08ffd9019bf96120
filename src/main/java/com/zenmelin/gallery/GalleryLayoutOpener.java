/*
 * A small chooser page shown in the gallery frame that offers albums or all photos; a click passes
 * the button's id to GalleryView.openAlbum and then toggles the page again.
 */
package com.zenmelin.gallery;

import android.view.View;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.picker.Id;
import com.zenmelin.picker.Layout;

public class GalleryLayoutOpener extends ViewHelper {
    final GalleryView host;

    public GalleryLayoutOpener(GalleryView galleryView) {
        this.host = galleryView;
    }

    @Override
    public final void toggle() {
        currentView = showPageDefault(Id.gallery_frame_layout, Layout.layout_gallery_layout);

        if (currentView != null) {
            setClickListenerAll(currentView, this,
                    Id.albums, Id.photos);
        }
    }

    @Override
    public final void onClick(View view) {
        host.openAlbum(view.getId());
        toggle();
    }
}
