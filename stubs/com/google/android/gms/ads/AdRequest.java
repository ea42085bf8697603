// Stand-in for the ads library's AdRequest: an empty request, built as the screen builds it.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
