/*
 * Receives the outcome of AdsChecker, which only ever calls it with true.
 */
package com.zenmelin.generic.view;

public interface AdsCallback{
	public void onAdsChecked(boolean ok);
}
