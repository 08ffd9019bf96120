/*
 * Callback that receives a frame time as a long.
 */
package com.zenmelin.photoeditable;

public interface FrameTimeListener
{	
	public void onFrameChanged( long time );
}
