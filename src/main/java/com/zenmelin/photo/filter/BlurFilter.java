/*
 * Blurs images with the RenderScript Gaussian blur intrinsic, creating a RenderScript context from
 * ViewHelper.activity on each call. Each method wraps a bitmap in an input Allocation, runs the
 * blur into a second Allocation of the same type, copies the result into a bitmap and destroys the
 * context. blurBitmap writes the result back into the given bitmap, while the others first build a
 * new ARGB_8888 bitmap from packed pixels.
 */
package com.zenmelin.photo.filter;

import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import com.zenmelin.generic.view.ViewHelper;

public class BlurFilter {

    public final static void blurBitmap(Bitmap source, float radius) {
        try {
            RenderScript rs = RenderScript.create(ViewHelper.activity);
            Allocation input = Allocation.createFromBitmap(rs, source);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The intrinsic accepts radii above 0 up to 25; other values make setRadius throw, so
            // the blur is skipped.
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            // Overwrites the caller's bitmap with the blurred pixels.
            output.copyTo(source);
            rs.destroy();
        } catch (Exception ex) {

        }
    }

    /**
     * Returns a blurred copy of source; source itself is left as it is.
     */
    public Bitmap blur(Bitmap source, float radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        // One int per pixel, so a 100 by 50 bitmap needs 5000 entries.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        return blurPixels(pixels, width, height, radius);
    }

    public Bitmap blurPixels(int[] source, int width, int height, float radius) {
        // Created before the try, so a bitmap holding the unblurred pixels is returned if any
        // later step throws.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            bitmap.setPixels(source, 0, width, 0, 0, width, height);

            RenderScript rs = RenderScript.create(ViewHelper.activity);
            Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Allocation input = Allocation.createFromBitmap(rs, bitmap);
            Allocation output = Allocation.createTyped(rs, input.getType());

            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);

            output.copyTo(outputBitmap);

            rs.destroy();
            // Reassigned only after every blur step has finished.
            bitmap = outputBitmap;
        } catch (Exception ex) {

        }
        return bitmap;
    }


    public Bitmap blurPixelsInPlace(int[] source, int width, int height, float radius) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            bitmap.setPixels(source, 0, width, 0, 0, width, height);

            RenderScript rs = RenderScript.create(ViewHelper.activity);
            Allocation input = Allocation.createFromBitmap(rs, bitmap);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setRadius(radius);
            script.setInput(input);
            script.forEach(output);
            // The blur goes into the new bitmap; the caller's pixel array is never written.
            output.copyTo(bitmap);
            rs.destroy();
        } catch (Exception ex) {

        }
        return bitmap;
    }

}
