/*
 * Checks ImageLoader against a local HTTP server: a URL answered with 404 must leave the ImageView
 * empty, and a served 7×5 PNG must end up on the view at that size. The handler releases a permit
 * after each response so the test can wait for the failed fetch.
 */
package com.example.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Test
	public void showsTheFetchedImageAndLeavesTheViewOnFailure() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Semaphore requests = new Semaphore(0);
		// Port 0 lets the system pick a free port, read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/a.png");
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? png.size() : -1);
			if (found) {
				exchange.getResponseBody().write(png.toByteArray());
			}
			exchange.close();
			requests.release();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		try {
			loader.DisplayImage(base + "/missing.png", view);
			requests.tryAcquire(5, TimeUnit.SECONDS);
			// The permit only shows the response was sent; the pause gives the worker time to
			// finish and post anything before the looper is drained.
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(view.getDrawable());

			loader.DisplayImage(base + "/a.png", view);
			// Polls for up to 500 rounds of 10 ms, draining the looper each time, because the
			// bitmap is set by a runnable posted to the main thread.
			for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
			assertEquals(7, shown.getWidth());
			assertEquals(5, shown.getHeight());
		} finally {
			server.stop(0);
		}
	}
}
