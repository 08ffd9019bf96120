package com.zenmelin.recorder.core.video;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import com.zenmelin.generic.view.CrashReporter;

public class VideoRecorder {

	private MediaRecorder recorder;
	private boolean recording;

	public VideoRecorder() {
		recorder = new MediaRecorder();
	}

	/**
	 * Returns false when not recording, or when stop fails, as it does for a recording stopped
	 * too soon; the error is then reported and the recorder reset.
	 */
	public boolean stopRecording() {
		if (recording) {
			recording = false;
			try {
				recorder.stop();
				recorder.reset();
			} 
			catch (Exception e) {
				CrashReporter.reportException(e);
				recorder.reset();
				return false;
			}
			return true;
		} 
		else {
			return false;
		}
	}

	public boolean startRecording(Camera camera, String path,
			Camera.Size videoFrameSize, int orientationHint) {
		
		if(videoFrameSize == null) {
			// Used as the frame size when the caller gives none.
			videoFrameSize = camera.new Size(800, 480);
		}
		
		try {
			// MediaRecorder can use the camera only after it is unlocked here.
			camera.unlock();
			this.recorder.setCamera(camera);
			this.recorder.setOrientationHint(orientationHint);

			// Sources must be set before setProfile, and prepare must come before start.
			this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			this.recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

			CamcorderProfile profile = CamcorderProfile
					.get(CamcorderProfile.QUALITY_HIGH);
			// Keeps the QUALITY_HIGH settings apart from the frame size.
			profile.videoFrameWidth = videoFrameSize.width;
			profile.videoFrameHeight = videoFrameSize.height;
			this.recorder.setProfile(profile);
			this.recorder.setOutputFile(path);

			this.recorder.prepare();
			this.recorder.start();
			this.recording = true;
		} 
		catch (Exception e) {
			CrashReporter.reportException(e);
			// back to the idle state, and the camera locked for this app again
			this.recorder.reset();
			camera.lock();
		}

		// Returns false if any step above threw.
		return this.recording;
	}

	/**
	 * The recorder is dropped, so this object cannot record again.
	 */
	public void release() {
		this.recorder.release();
		this.recorder = null;
	}
}
