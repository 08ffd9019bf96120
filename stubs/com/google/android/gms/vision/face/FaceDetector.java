package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

/**
 * Stand-in for Play Services Vision's face detector (Play Services is not served): hands the
 * frame to the framework's android.media.FaceDetector and reports each face as the square of
 * twice its eye distance around the point between the eyes. Tracking and landmark settings are
 * accepted and not used.
 */
public class FaceDetector extends Detector<Face> {

	public static final int ALL_LANDMARKS = 1;
	private static final int MAX_FACES = 8;

	@Override
	public SparseArray<Face> detect(Frame frame) {
		SparseArray<Face> result = new SparseArray<Face>();
		Bitmap source = frame.getBitmap();
		// the framework detector wants an even width and RGB 565 pixels
		int width = source.getWidth() & ~1;
		Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, width, source.getHeight()).copy(Bitmap.Config.RGB_565, false);
		android.media.FaceDetector.Face[] faces = new android.media.FaceDetector.Face[MAX_FACES];
		int count = new android.media.FaceDetector(width, bitmap.getHeight(), MAX_FACES).findFaces(bitmap, faces);
		for (int i = 0; i < count; i++) {
			PointF middle = new PointF();
			faces[i].getMidPoint(middle);
			float d = faces[i].eyesDistance();
			// Keys are 0 upward on each call; the library keys faces by face id.
			result.put(i, new Face(new PointF(middle.x - d, middle.y - d), 2 * d, 2 * d));
		}
		return result;
	}

	/** Builds the detector. */
	public static class Builder {
		public Builder(Context context) {
		}

		public Builder setTrackingEnabled(boolean enabled) {
			return this;
		}

		public Builder setLandmarkType(int type) {
			return this;
		}

		public FaceDetector build() {
			return new FaceDetector();
		}
	}
}
