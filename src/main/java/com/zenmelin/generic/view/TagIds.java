/*
 * Mirrors ViewIds.video_frame_loaded under a name used as a tag key.
 */
package com.zenmelin.generic.view;

/**
 * View tag keys; video_frame_loaded is the key that the video list reads back.
 */
public final class TagIds {
	public static final int video_frame_loaded = ViewIds.video_frame_loaded;
}
