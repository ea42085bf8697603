// Stand-in for the ads library's AdSize: only the banner size the screen asks for.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize FULL_BANNER = new AdSize(468, 60);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
