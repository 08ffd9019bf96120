/*
 * Finds faces in each listed frame with the Play services face detector and saves each face as a
 * round sticker in an app folder, the same folder GifEditor hands to its emoji panel. run empties
 * that folder first, so it holds only stickers from the latest run. Each sticker is named from the
 * frame's parent folder, the frame's file name without extension and the face's index in the
 * detection result. A face that cannot be cut out is skipped on its own, while any other exception
 * ends the run and is reported.
 */
package com.zenmelin.gif.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.FileUtils;
import com.zenmelin.util.StorageUtils;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.util.List;

public class FaceStickerThread extends Thread {

    private List<String> frameFiles;
    private final int sampleSize;

    public FaceStickerThread(List<String> frameFiles, int sampleSize) {
        this.frameFiles = frameFiles;
        this.sampleSize = sampleSize;
    }

    /**
     * Draws the bitmap into a new ARGB_8888 bitmap of the same size, clipped to a circle centred
     * on it, so pixels outside the circle stay transparent; the radius is Math.min(w, h / 2),
     * which for a 100 by 100 face is 50.
     */
    public static Bitmap circleCrop(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(w,
                h, Bitmap.Config.ARGB_8888);
        Path path = new Path();
        path.addCircle(
                w / 2
                , h / 2
                , Math.min(w, h / 2)
                , Path.Direction.CCW);

        Canvas canvas = new Canvas(output);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return output;
    }

    /**
     * The File is returned whether or not the folder could be made; an exception while checking or
     * creating it is only reported.
     */
    public static final File faceStickerDir() {
        File dir = new File(ViewHelper.activity.getExternalFilesDir(null), "facesticker");
        try {
            if (!dir.exists())
                dir.mkdir();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
        return dir;
    }


    @Override
    public final void run() {

        try {
            FaceDetector detector = new FaceDetector.Builder(ViewHelper.activity)
                    .setTrackingEnabled(false)
                    .setLandmarkType(FaceDetector.ALL_LANDMARKS)
                    .build();
            Detector<Face> safeFaceDetector = new SafeFaceDetector(detector);
            // When the detector is not operational, no frame is processed and the sticker folder
            // is not emptied.
            if (safeFaceDetector.isOperational()) {
                File outDir = faceStickerDir();
                StorageUtils.deleteContents(outDir, false);
                Bitmap image;
                File framePath;
                File parent;
                StringBuilder sb = new StringBuilder();
                for (String path : frameFiles) {
                    framePath = new File(path);
                    // The builder is reused for every frame, so it is cleared before each new
                    // name, e.g. "/x/clip/0007.png" gives "clip_0007".
                    sb.setLength(0);
                    parent = framePath.getParentFile();
                    // A frame path with no parent gives a name that starts with "_".
                    if (parent != null) {
                        sb.append(parent.getName());
                    }
                    sb.append("_" + FileUtils.stripExtension(framePath.getName()));

                    // Face positions and sizes come back in the pixels of this scaled image, not
                    // the original file.
                    image = BitmapUtils.loadScaledBitmap(path, sampleSize);
                    Frame frame = new Frame.Builder().setBitmap(image).build();
                    SparseArray<Face> faces = safeFaceDetector.detect(frame);
                    Face face;
                    int[] pixels;
                    PointF position;
                    for (int i = 0; i < faces.size(); i++) {
                        try {
                            face = faces.valueAt(i);
                            position = face.getPosition();
                            // skip faces whose bounds start outside the image
                            if (position.x < 0 || position.y < 0)
                                continue;
                            // The sticker is a square whose side is the larger face dimension,
                            // truncated, e.g. a face 80.6 by 95.2 gives 95.
                            int size;
                            if (face.getWidth() > face.getHeight())
                                size = (int) face.getWidth();
                            else
                                size = (int) face.getHeight();
                            pixels = new int[size * size];
                            // The square starts at the face's top-left corner; if it runs past the
                            // right or bottom edge getPixels throws, and the catch below drops
                            // just that face.
                            image.getPixels(pixels, 0, size, (int) position.x, (int) position.y, size, size);
                            Bitmap sticker = circleCrop(Bitmap.createBitmap(pixels, 0, size, size, size, Bitmap.Config.ARGB_8888));
                            // Saved as the frame name plus "_" and the face index, e.g.
                            // "clip_0007_0".
                            BitmapUtils.saveBitmapAndScan(new File(outDir, sb + "_" + i), sticker);
                        } catch (Exception e) {

                        }
                    }
                }
            }
            detector.release();
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }
}
