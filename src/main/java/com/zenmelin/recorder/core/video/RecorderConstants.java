/*
 * Declares an empty final class with no members.
 */
package com.zenmelin.recorder.core.video;

public final class RecorderConstants {
}
