/*
 * Touch listener that returns true for every event, so each touch counts as handled and the view's
 * onTouchEvent is skipped.
 */
package com.zenmelin.generic.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener 
{
	
	ConsumeTouchListener(){}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) 
	{
		return true;
	}
}
