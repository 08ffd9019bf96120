package com.zenmelin.generic.callback;

/**
 * Single-method callback; each call passes the id of a box and whether it is checked.
 */
public interface ValueCallback 
{
	/**
	 * Called once per update with both values.
	 */
	public void onUpdate(long id, boolean checked);
}
