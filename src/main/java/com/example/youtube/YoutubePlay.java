package com.example.youtube;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

/**
 * Shows the site's embed player for the Intent's "id" in a full-screen WebView.
 * DailyMotionPlay and Vimeo are this screen with their own site's embed address.
 */
public class YoutubePlay extends Activity {

	protected String embedUrl = "https://www.youtube.com/embed/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		web.loadUrl(embedUrl + getIntent().getStringExtra("id"));
		setContentView(web);
	}
}
