/*
 * Implements BitmapProvider by allocating every request fresh: a new Bitmap with the given size
 * and config, or a new zero-filled byte or int array.
 */
package com.zenmelin.gif.viewer;

import android.graphics.Bitmap;

final class DefaultBitmapProvider implements BitmapProvider
{
    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config)
    {
        return Bitmap.createBitmap(width, height, config);
    }
    
    @Override
    public byte[] allocateByteArray(int size)
    {
        return new byte[size];
    }
    
    @Override
    public int[] allocateIntArray(int size)
    {
        return new int[size];
    }
}
