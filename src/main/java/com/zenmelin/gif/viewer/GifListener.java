/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.zenmelin.gif.viewer;

public interface GifListener
{
}
