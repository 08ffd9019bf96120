/*
 * Rebuilds ImageParameters objects from a Parcel through the class's Parcel constructor and makes
 * typed arrays. The two Creator callbacks only forward to the public helpers below.
 */
package com.zenmelin.camera;

import android.os.Parcel;
import android.os.Parcelable;

class ImageParametersCreator implements Parcelable.Creator<ImageParameters> {
	@Override
	public ImageParameters createFromParcel(Parcel parcel) {
		return readImageParameters(parcel);
	}

	@Override
	public ImageParameters[] newArray(int size) {
		return newImageParametersArray(size);
	}
	public ImageParameters readImageParameters(Parcel parcel) {
		return new ImageParameters(parcel);
	}

	public ImageParameters[] newImageParametersArray(int size) {
		return new ImageParameters[size];
	}
}
