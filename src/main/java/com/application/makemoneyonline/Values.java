/*
 * Base activity holding ad and YouTube API identifiers as public fields that subclasses such as
 * PlayVideoActivity read.
 */
package com.application.makemoneyonline;

import android.support.v7.app.AppCompatActivity;

public class Values extends AppCompatActivity {
	
	
	
	 public String admob_publisher_id="YOUR_ADMOB_BANNER_UNIT_ID";
	 
 	 public String admob_intertestial_id="YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	
 	 public String youtube_api_key = "YOUR_YOUTUBE_API_KEY";
 	
 	 public String Facebookbannerid="YOUR_FACEBOOK_BANNER_ID";


	
}
