// Stand-in for the Facebook Audience Network SDK's InterstitialAd: loading always succeeds at
// once, show only reports the display and logs it, destroy drops the loaded state.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

	private final Context context;
	private final String placementId;
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
		this.context = context;
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded(this);
		}
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		if (listener != null) {
			listener.onInterstitialDisplayed(this);
		}
		Log.i("InterstitialAd", "showed interstitial " + placementId);
	}

	public void destroy() {
		loaded = false;
	}
}
