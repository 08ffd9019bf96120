/*
 * Wraps a FaceDetector, passing isOperational and release straight through and guarding only
 * detect.
 */
package com.zenmelin.gif.editor;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import com.zenmelin.generic.view.CrashReporter;

/**
 * Face detector that never throws: a frame the detector fails on reports no faces.
 */
class SafeFaceDetector extends Detector<Face> {

	private final FaceDetector detector;

	SafeFaceDetector(FaceDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean isOperational() {
		return detector.isOperational();
	}

	@Override
	public SparseArray<Face> detect(Frame frame) {
		try {
			return detector.detect(frame);
		} catch (Exception e) {
			// The failure is reported, and an empty result then lets callers carry on as if the
			// frame had no faces.
			CrashReporter.reportException(e);
			return new SparseArray<Face>();
		}
	}

	@Override
	public void release() {
		detector.release();
	}
}
