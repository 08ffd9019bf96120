/*
 * Registered as a VideoView's prepared listener, it ignores the MediaPlayer argument and starts
 * the VideoView it was given at construction, so playback begins once preparation finishes.
 */
package com.zenmelin.videoframes;

import android.media.MediaPlayer;
import android.widget.VideoView;

/*
 * Starts playback once the video is prepared.
 */
class PlayOnPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final VideoPlayerFragment fragment;
	
	private final VideoView player;
	
	PlayOnPreparedListener(VideoPlayerFragment fragment, VideoView videoView) {
		this.fragment = fragment;
		this.player = videoView;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		player.start();
	}
}
