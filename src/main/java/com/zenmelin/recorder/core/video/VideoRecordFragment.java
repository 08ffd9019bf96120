/*
 * Records a video as a series of segments and joins them into one MP4. Each tap of the record
 * button either starts a new segment on a background thread or stops the recorder. The done button
 * shows a loading dialog and runs the merge task, which joins the files in segmentPaths into
 * outputFile, hands that file to the listener and closes the screen. Segments live in a temporary
 * folder that is deleted when the view is destroyed.
 */
package com.zenmelin.recorder.core.video;

import android.app.Fragment;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.zenmelin.floatingbutton.FloatingActionButton;
import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.LoadingDialog;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.util.StorageUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class VideoRecordFragment extends Fragment implements OnClickListener
		, RecorderHost {

	private View rootView;

	/**
	 * Chosen on the first hasPreviewSize call; stays null if the camera lists no video sizes or
	 * selection throws.
	 */
	Camera.Size previewSize = null;
	File tempDir = StorageUtils.getStorageDir("simple_video_record_temp");
	/**
	 * Absolute segment paths in recording order; the merge appends tracks in this order.
	 */
	List<String> segmentPaths = new ArrayList<String>();

	private int recordMode;
	PreviewController preview;
	private boolean recording = false;
	RecordListener listener;
	File outputFile;

	/**
	 * Failures are reported, not thrown, so a missing button just leaves the UI unchanged.
	 */
	private final void updateButton(int color, int drawable) {
		try {
			FloatingActionButton fld = (FloatingActionButton) rootView
					.findViewById(ViewIds.record);
			fld.setColorNormal(color);
			fld.setIcon(drawable);
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	// Joins the recorded segments into the output file
	final void mergeSegments(List<String> segments) {
		try {
			// A single segment is moved into place by renaming, with no remuxing. An empty list
			// leaves outputFile untouched, so the merge task finds no file to hand on.
			if (segments.size() == 1) {
				new File(segments.get(0)).renameTo(outputFile);
			} else if (segments.size() > 1) {
				try {
					Movie[] inMovies = new Movie[segments.size()];
					for (int i = 0; i < segments.size(); i++)
						inMovies[i] = MovieCreator.build(segments.get(i));
					List<Track> videoTracks = new LinkedList<Track>();
					List<Track> audioTracks = new LinkedList<Track>();
					// Tracks are grouped by handler type. For three segments that each hold one
					// audio and one video track, the result gets one audio track appending three
					// parts and one video track appending three.
					for (Movie m : inMovies) {
						for (Track t : m.getTracks()) {
							if (t.getHandler().equals("soun"))
								audioTracks.add(t);
							if (t.getHandler().equals("vide"))
								videoTracks.add(t);
						}
					}
					Movie result = new Movie();
					if (audioTracks.size() > 0)
						result.addTrack(new AppendTrack(audioTracks
								.toArray(new Track[audioTracks.size()])));
					if (videoTracks.size() > 0)
						result.addTrack(new AppendTrack(videoTracks
								.toArray(new Track[videoTracks.size()])));
					// The whole movie is built as an MP4 container and written from the start of
					// outputFile through its channel.
					Container out = new DefaultMp4Builder().build(result);
					RandomAccessFile ram = new RandomAccessFile(
							outputFile.getAbsolutePath(), "rw");
					FileChannel fc = ram.getChannel();
					out.writeContainer(fc);
					fc.close();
					ram.close();
				} catch (Exception e) {
					CrashReporter.reportException(e);
					// an incomplete file is not handed on as the video
					outputFile.delete();
				}
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	private final void toggleRecording() {
		recording = !recording;
		if (recording) {
			new SegmentThread(this).start();
			updateButton(-2131475658, DrawableResources.fb_pause);
			ViewHelper.setTextString(rootView, ViewIds.state, ViewHelper
					.getString(StringIds.stop));
		} else {
			// Stopping ends the current segment; SegmentThread has already listed its path.
			preview.isReady();
			ViewHelper.setTextString(rootView, ViewIds.state, ViewHelper
					.getString(StringIds.start));
			updateButton(-2141160053, DrawableResources.fb_record);
		}
	}

	private final void selectPreviewSize() {
		try {
			List<Camera.Size> s = CameraUtils.getSupportedVideoSizes(preview
					.getCamera().getCamera());
			if (s != null) {
				// Takes the first size the camera lists.
				previewSize = s.get(0);
				preview.setPreviewSize(previewSize);
			}
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
	}

	/**
	 * When no size is chosen yet, this selects one and still returns false, which
	 * PreviewController reads as the cue to set up the preview.
	 */
	@Override
	public boolean hasPreviewSize() {
		if (previewSize == null) {
			selectPreviewSize();
			return false;
		} else
			return true;
	}

	@Override
	public Camera.Size getPreviewSize() {
		return previewSize;
	}

	@Override
	public int getDisplayRotation() {
		return getActivity().getWindowManager().getDefaultDisplay()
				.getRotation();
	}

	/**
	 * Removes this fragment and finishes the hosting activity; reached after the merge and from
	 * the back button.
	 */
	final void close() {
		getActivity().getFragmentManager().beginTransaction().remove(this)
				.commit();
		getActivity().finish();
	}

	private final void startMerge() {
		LoadingDialog.showLoading();
		new MergeTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.back)
			close();
		else if (id == ViewIds.record)
			toggleRecording();
		else if (id == ViewIds.done)
			startMerge();
	}

	public static Fragment newInstance(RecordListener listener, int mode) {
		VideoRecordFragment frag = new VideoRecordFragment();
		frag.listener = listener;
		frag.recordMode = mode;
		return frag;
	}

	public VideoRecordFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutIds.layout_video_record, container,
				false);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			if (preview != null)
				preview.release();
		} catch (Exception e) {
			CrashReporter.reportException(e);
		}
		// With true, the temporary folder itself is deleted as well as every segment recorded in
		// this session.
		StorageUtils.deleteContents(tempDir, true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Prefers a Video folder under the app's base folder and falls back to a fixed folder at
		// the storage root. The file name follows the pattern yyyyMMdd_HHmmss plus .mp4.
		File dir = StorageUtils.getAppDir("Video", true, true);
		if (!dir.exists())
			dir = StorageUtils.getStorageDir("Bluefield Video");
		String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date()) + ".mp4";
		outputFile = new File(dir, fileName);
		AdaptiveSurfaceView videoView = (AdaptiveSurfaceView) view
				.findViewById(ViewIds.videoView);
		preview = new PreviewController(videoView, this);
		ViewHelper.setClickListenerAll(view, this,
				ViewIds.record, ViewIds.back, ViewIds.done);
		rootView = view;
	}
}
