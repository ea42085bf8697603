/*
 * Plays the launching Intent's data Uri in a full-screen VideoView with playback controls; start()
 * is called after the view becomes the content, so playback begins without user action.
 */
package com.example.play;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the Intent's data Uri full screen.
 */
public class OpenYouTubePlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		VideoView video = new VideoView(this);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(getIntent().getData());
		setContentView(video);
		video.start();
	}
}
