/*
 * Runnable that clears the view's bitmap, decoder and animation thread references and sets
 * shouldClear back to false.
 */
package com.zenmelin.gif.viewer;

class GifResetTask implements Runnable
{
    final GifImageView view;
    
    GifResetTask(GifImageView view)
    {
        this.view = view;
    }
    
    @Override
    public void run()
    {
        this.view.bitmap = null;
        this.view.gifDecoder = null;
        this.view.animationThread = null;
        this.view.shouldClear = false;
    }
}
