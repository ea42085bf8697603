/*
 * Robolectric tests for PlayVideoActivity, which pages through videos given as parallel
 * string-array extras. open builds that Intent and runs the screen with the main looper drained,
 * page swipes the pager and finds that page's view, and assertIcon checks the toolbar's first menu
 * item. The tests cover page content, the starting page, the banner, the favourite toggle,
 * sharing, going up, and which player each video type starts.
 */
package com.application.makemoneyonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

	/** Starts the screen on one video per id, of the given types; video i is "Video "+id, "About "+id, url id. */
	private static ActivityController<PlayVideoActivity> open(int position, String[] ids, String... types) {
		int n = ids.length;
		String[] names = new String[n], descs = new String[n], images = new String[n];
		for (int i = 0; i < n; i++) {
			names[i] = "Video " + ids[i];
			descs[i] = "About " + ids[i];
			images[i] = "thumb.png";
		}
		Intent intent = new Intent().putExtra("POSITION", position).putExtra("VID", ids).putExtra("VCNAME", ids)
				.putExtra("VNAME", names).putExtra("VTYPE", types).putExtra("VURL", ids).putExtra("VIMG", images)
				.putExtra("VDESC", descs);
		ActivityController<PlayVideoActivity> controller = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup();
		// Runs tasks the screen posted to the main looper during setup, so the pager and menu
		// reflect the starting page before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static View page(PlayVideoActivity activity, int i) {
		activity.video_page.setCurrentItem(i);
		shadowOf(Looper.getMainLooper()).idle();
		// A child's index need not equal its page position, so the page is found by its title,
		// which is unique here because each is built from a distinct id.
		for (int c = 0; c < activity.video_page.getChildCount(); c++) {
			View page = activity.video_page.getChildAt(c);
			if (text(page, R.id.txt_videoname).equals(activity.allArrayVName[i])) {
				return page;
			}
		}
		throw new AssertionError("no page " + i);
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static void assertIcon(PlayVideoActivity activity, int drawable) {
		Toolbar toolbar = activity.findViewById(R.id.toolbar);
		// Drawables loaded separately are distinct objects, so the check compares constant states,
		// which match when both come from the same resource.
		assertEquals(activity.getResources().getDrawable(drawable).getConstantState(),
				toolbar.getMenu().getItem(0).getIcon().getConstantState());
	}

	@Test
	public void pagesShowEachVideo() {
		PlayVideoActivity activity = open(0, new String[]{"1", "2", "3"}, "server", "vimeo", "server").get();
		for (int i = 0; i < 3; i++) {
			View page = page(activity, i);
			assertEquals("About " + (i + 1), text(page, R.id.txt_details));
			ImageView thumbnail = page.findViewById(R.id.img_videodetails);
			assertEquals(320, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void startsOnThePageWhoseIdEqualsPosition() {
		// POSITION is matched against ids, not used as an index: 1 finds id "1" at index 1, while
		// 7 matches no id and the screen falls back to index 0.
		assertEquals(1, open(1, new String[]{"10", "1"}, "server", "server").get().video_page.getCurrentItem());
		assertEquals(0, open(7, new String[]{"10", "1"}, "server", "server").get().video_page.getCurrentItem());
	}

	@Test
	public void bannerShowsInAdLinear() {
		LinearLayout ads = open(0, new String[]{"1"}, "server").get().findViewById(R.id.ad_linear);
		assertEquals(1, ads.getChildCount());
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void favTogglesTheRowAndIconAndOutlivesTheScreen() {
		ActivityController<PlayVideoActivity> controller = open(0, new String[]{"1", "2"}, "server", "server");
		PlayVideoActivity activity = controller.get();
		// Video "1" starts with no row, so the icon is fav; one click stores its row, shows a
		// toast and switches the icon to fav_hover.
		assertIcon(activity, R.drawable.fav);
		shadowOf(activity).clickMenuItem(R.id.fav);
		assertEquals("1", activity.db.getFavRow("1").get(0).getVId());
		assertEquals("Added to Favorite", ShadowToast.getTextOfLatestToast());
		assertIcon(activity, R.drawable.fav_hover);

		shadowOf(activity).clickMenuItem(R.id.fav);
		assertEquals(0, activity.db.getFavRow("1").size());
		assertEquals("Removed from Favorite", ShadowToast.getTextOfLatestToast());
		assertIcon(activity, R.drawable.fav);

		// Favourite video 1 again and destroy the screen, so the new one must read that state back
		// from the database.
		shadowOf(activity).clickMenuItem(R.id.fav);
		controller.pause().stop().destroy();
		activity = open(0, new String[]{"1", "2"}, "server", "server").get();
		assertIcon(activity, R.drawable.fav_hover);
		// The icon follows the current page: video 2 has no row, video 1 still has one.
		page(activity, 1);
		assertIcon(activity, R.drawable.fav);
		page(activity, 0);
		assertIcon(activity, R.drawable.fav_hover);
	}

	@Test
	public void shareSendsTheStoreLinkAndUpFinishes() {
		PlayVideoActivity activity = open(0, new String[]{"1"}, "server").get();
		shadowOf(activity).clickMenuItem(R.id.share);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The share text must carry the app's package as id=, as in a store link.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playStartsThePlayerOfEachTypeOnItsVideo() throws Exception {
		PlayVideoActivity activity = open(0, new String[]{"1", "2", "3", "4"}, "server", "youtube", "dailymotion", "vimeo").get();
		String[] expected = {"file://1", "https://www.youtube.com/embed/2", "https://www.dailymotion.com/embed/video/3",
				"https://player.vimeo.com/video/4"};
		for (int i = 0; i < 4; i++) {
			page(activity, i).findViewById(R.id.img_play).performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			// The started Intent is run as a real activity, so the player's own onCreate loads the
			// video and its content view can be inspected.
			Class<? extends Activity> player = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
			View content = ((ViewGroup) Robolectric.buildActivity(player, started).setup().get()
					.findViewById(android.R.id.content)).getChildAt(0);
			// The content's first child tells which player ran: OpenYouTubePlayerActivity sets a
			// VideoView, while YoutubePlay and its subclasses set a WebView.
			if (content instanceof VideoView) {
				assertEquals(expected[i], shadowOf((VideoView) content).getVideoURIString());
				assertEquals(ShadowVideoView.START, shadowOf((VideoView) content).getCurrentVideoState());
			} else {
				assertEquals(expected[i], shadowOf((WebView) content).getLastLoadedUrl());
				assertTrue(((WebView) content).getSettings().getJavaScriptEnabled());
			}
		}
	}
}
