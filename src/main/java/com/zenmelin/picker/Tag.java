/*
 * Declares an empty interface with no methods to implement.
 */
package com.zenmelin.picker;

public interface Tag { 

}
