/*
 * Carries the preview's orientation and view size between components as a Parcelable. The Parcel
 * constructor must read the seven fields in exactly the order writeToParcel writes them, with
 * portrait sent as the int 1 or 0.
 */
package com.zenmelin.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Orientation and size of the camera preview: whether the screen is portrait, the display
 * orientation and rotation in degrees, the preview view's size and its long-to-short side ratio.
 */
public class ImageParameters implements Parcelable {

	public static final Parcelable.Creator<ImageParameters> CREATOR = new ImageParametersCreator();

	public boolean portrait;
	public int displayOrientation;
	public int rotation;
	public int viewWidth;
	public int viewHeight;
	public float ratioX;
	public float ratioY;

	public ImageParameters() {
	}

	ImageParameters(Parcel in) {
		portrait = in.readInt() == 1;
		displayOrientation = in.readInt();
		rotation = in.readInt();
		viewWidth = in.readInt();
		viewHeight = in.readInt();
		ratioX = in.readFloat();
		ratioY = in.readFloat();
	}

	/**
	 * The longer side of the view over the shorter, 1 while the view has no size.
	 */
	public float calculateRatio() {
		int longer = Math.max(viewWidth, viewHeight), shorter = Math.min(viewWidth, viewHeight);
		// For a 1080 × 1920 view this gives 1920 / 1080 ≈ 1.78; the zero check keeps an unmeasured
		// view from dividing by zero.
		return shorter == 0 ? 1f : (float) longer / shorter;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special contents to report.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(portrait ? 1 : 0);
		out.writeInt(displayOrientation);
		out.writeInt(rotation);
		out.writeInt(viewWidth);
		out.writeInt(viewHeight);
		out.writeFloat(ratioX);
		out.writeFloat(ratioY);
	}
}
