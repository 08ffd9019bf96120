package com.zenmelin.camera;

/**
 * Declared final with no members; nothing here to call or extend.
 */
public final class CameraUtils2 {
}
