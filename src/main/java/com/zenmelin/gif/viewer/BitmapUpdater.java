/*
 * Runnable that pushes the view's current bitmap into the image view, but only when the bitmap
 * exists and is not recycled.
 */
package com.zenmelin.gif.viewer;

class BitmapUpdater implements Runnable
{
    final GifImageView view;
    
    BitmapUpdater(GifImageView view)
    {
        this.view = view;
    }
    
    @Override
    public void run()
    {
        if ((this.view.bitmap != null) && (!this.view.bitmap.isRecycled())) {
            this.view.setImageBitmap(this.view.bitmap);
        }
    }
}
