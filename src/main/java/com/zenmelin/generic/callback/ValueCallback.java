package com.zenmelin.generic.callback;

/**
 * Single-method callback; each call passes a long and a flag.
 */
public interface ValueCallback 
{
	/**
	 * Called once per update with both values.
	 */
	public void onUpdate(long t, boolean b);
}
