package com.example.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images on background threads and sets them on their views on the main thread.
 */
public class ImageLoader {

	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	/** A URL that can't be fetched or decoded leaves the view as it was. */
	public void DisplayImage(final String url, final ImageView imageView) {
		executor.execute(() -> {
			try (InputStream in = new URL(url).openStream()) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					handler.post(() -> imageView.setImageBitmap(bitmap));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
	}
}
