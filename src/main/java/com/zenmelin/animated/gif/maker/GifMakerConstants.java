/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenmelin.animated.gif.maker;

public final class GifMakerConstants { 

}
