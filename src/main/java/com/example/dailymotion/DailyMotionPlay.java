/*
 * Runs the YoutubePlay WebView screen with Dailymotion's embed address prefixed to the id.
 */
package com.example.dailymotion;

import com.example.youtube.YoutubePlay;

public class DailyMotionPlay extends YoutubePlay {
	{
		embedUrl = "https://www.dailymotion.com/embed/video/";
	}
}
