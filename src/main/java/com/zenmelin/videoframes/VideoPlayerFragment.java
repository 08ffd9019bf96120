/*
 * Shows a VideoView for the path stored under the "video" key of the fragment's arguments and
 * attaches a media controller. Playback is then started by PlayOnPreparedListener once the video
 * is prepared. The path travels in the arguments rather than in a field, so it is still there
 * after re-creation. A click on the back view removes the fragment and then finishes the hosting
 * activity.
 */
package com.zenmelin.videoframes;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenmelin.generic.view.CrashReporter;
import com.zenmelin.generic.view.ViewHelper;
import com.zenmelin.recorder.core.video.LayoutIds;
import com.zenmelin.recorder.core.video.ViewIds;

/**
 * Plays the video at the path in its arguments with a media controller. Back removes this
 * fragment and finishes the hosting activity.
 */
public class VideoPlayerFragment extends Fragment implements View.OnClickListener {

	/**
	 * The framework re-creates a fragment through this constructor and hands it its arguments.
	 */
	public VideoPlayerFragment()
	{
	}
	
	/**
	 * Stores the path under the "video" key that onViewCreated reads back. setArguments has to run
	 * before the fragment is attached.
	 */
	public VideoPlayerFragment(String path) 
	{
		Bundle arguments = new Bundle();
		arguments.putString("video", path);
		setArguments(arguments);
	}
	
	
	/**
	 * Same as calling the one-argument constructor.
	 */
	public static Fragment newInstance(String path) {
		return new VideoPlayerFragment(path);
	}
	
	
	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.back) {
			
			FragmentManager fm = getActivity().getFragmentManager();
			
			// The removal is committed asynchronously, and finish then closes the whole activity
			// in any case.
			fm.beginTransaction().remove(this).commit();
			
			getActivity().finish();
		}
	}

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
    public View onCreateView(LayoutInflater inflater, 
    		ViewGroup container, Bundle savedInstanceState) 
    {
        return inflater.inflate(LayoutIds.layout_video_player_fragment, 
        		container, false);
    }

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		final VideoView player = (VideoView) view.findViewById(
				ViewIds.video_view);
		
        //Create media controller
        MediaController mediaController = new MediaController(
                getActivity());

		// A failure while wiring the player, such as missing arguments, is reported to
		// CrashReporter rather than thrown, and the back button is still wired below.
		try {
			player.setMediaController(mediaController);
			player.setVideoPath(getArguments().getString("video"));
			player.requestFocus();
			// Nothing here calls start directly; playback begins only from this listener when
			// preparation completes.
			player.setOnPreparedListener(
					new PlayOnPreparedListener(this, player));
		}
		catch (Exception e) {
			CrashReporter.reportException(e);
		}

		ViewHelper.setClickListenerAll(view, this,
				ViewIds.back);
		
	}
	

}
