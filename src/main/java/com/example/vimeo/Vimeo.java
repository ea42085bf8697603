/*
 * Runs the YoutubePlay WebView screen with Vimeo's player address prefixed to the id.
 */
package com.example.vimeo;

import com.example.youtube.YoutubePlay;

public class Vimeo extends YoutubePlay {
	{
		embedUrl = "https://player.vimeo.com/video/";
	}
}
