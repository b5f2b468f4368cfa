/*
 * Stand-in for the ads SDK's ad request (com.google.android.gms.ads.doubleclick.PublisherAdRequest),
 * as ActionshowAdvertisementOverlay builds it. It carries nothing: the stand-in ads need no targeting.
 */
package com.google.android.gms.ads.doubleclick;

/**
 * An ad request, made by its Builder.
 */
public class PublisherAdRequest {

	private PublisherAdRequest() {
	}

	/**
	 * Builds a request.
	 */
	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
