package com.zenmelin.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.bitmap.BitmapCallback;
import com.zenmelin.util.bitmap.BitmapUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * decodeAndSave runs on a background thread. addPhotoToList runs on the main thread, where
 * photoPaths and the thumbnail are touched. An AsyncTask can be executed only once, so each photo
 * gets a new task.
 */
public class PhotoSaveTask extends AsyncTask implements BitmapCallback {

    final private Activity activity;
    final private int rotation;
    final private ImageView thumbnailView;
    final private List<String> photoPaths;
    final private File photoFile;
    private byte[] jpegData;

    /**
     * Setup the internals to run the task on a constructor.
     *
     * @param activity parent
     * @param targetDirectory where to save file
     * @param jpegData byte array
     * @param rotation angle of transformation
     * @param thumbnailView image view
     * @param photoPaths list of photo paths
     */
    public PhotoSaveTask (
            Activity activity,
            File targetDirectory,
            byte[] jpegData,
            int rotation,
            ImageView thumbnailView,
            List<String> photoPaths) {

        this.jpegData = jpegData;
        this.rotation = rotation;
        this.activity = activity;
        this.thumbnailView = thumbnailView;
        this.photoPaths = photoPaths;

        // timestamp for filename
        String timeStamp =
                (new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()))
                        .format(new Date());
        // The name has millisecond resolution, so burst shots 250 ms apart each get their own file.
        String filename = "IMG_" + timeStamp + ".jpg";

        // memorize file
        this.photoFile = new File(targetDirectory, filename);
    }

    /**
     * Inflate the bitmap from jpegData, rotate it if necessary, write
     * it to disk and announce it to the gallery.
     *
     * @param unused final arg for background class
     * @return unused
     */
    protected Void decodeAndSave(Void... unused) {

        // Any failure skips the remaining steps and may leave no file. addPhotoToList checks for
        // that.
        try {

            // decode the jpeg data
            Bitmap bm = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

            // rotate as necessary
            if (rotation != 0) {

                // A rotation of 0 keeps the decoded bitmap as is.
                bm = BitmapUtils.rotateBitmap(bm, rotation);
            }

            // writes data to file
            BitmapUtils.saveBitmap(Bitmap.CompressFormat.JPEG, this.photoFile, bm);

            // make image show up in gallery
            BitmapUtils.notifyMediaScanner(activity, this.photoFile);

        } catch (Exception e) {

            // ditch the file due to errors

        }

        // return nothing to decoder
        return null;
    }

    /**
     * Show the decoded bitmap in our imageview.
     *
     * @param bitmap decoded bitmap image
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        thumbnailView.setVisibility(View.VISIBLE);
        thumbnailView.setImageBitmap(bitmap);
    }

    /**
     * After we save the file, queue it with the static thumbnail.
     *
     * @param completed on post execute
     */
    protected void addPhotoToList(Void completed) {

        try {

            // Only paths of files that exist are recorded. The thumbnail request is baseWidth / 4
            // square, so 1080 gives 270 by 270.
            String photoPath = this.photoFile.getAbsolutePath();

            // if the file exists
            if (this.photoFile.exists()) {

                // request decoder task to load our image into the imageview
                BitmapUtils.loadBitmapAsync(this, photoPath,
                        (ViewHelper.baseWidth / 4), (ViewHelper.baseWidth / 4),
                        this.rotation);

                // put in queue for future access
                this.photoPaths.add(photoPath);
            }

        } catch (Exception e) {

            // we didn't save correctly

        }
    }

    //////////////////////////////////////
    // Background task
    //////////////////////////////////////

    @Override
    protected Object doInBackground(Object... voids) {

        // The task is started with execute(new Void[0]), so the runtime array is a Void[] and the
        // cast holds.
        return this.decodeAndSave((Void[])voids);
    }

    @Override
    protected void onPostExecute(Object voided) {

        // The result is always null.
        this.addPhotoToList((Void)voided);
    }
}
