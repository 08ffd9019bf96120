/*
 * Parcelable creator for DiscreteSeekBar.CustomState. createFromParcel and newArray delegate to
 * readState and newStateArray, which build a state from the parcel or an empty array of the given
 * size.
 */
package com.zenmelin.view.discreteseekbar;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmelin.view.discreteseekbar.DiscreteSeekBar.CustomState;

class CustomStateCreator implements Parcelable.Creator<CustomState> { 

	public CustomState readState(Parcel in) {
		return new CustomState(in);
	} 

	public CustomState[] newStateArray(int size) { 
		return new CustomState[size]; 
	}


	@Override
	public CustomState createFromParcel(Parcel source) {
		return readState(source); 
	}


	@Override
	public CustomState[] newArray(int size) {
		return newStateArray(size);
	}
}
