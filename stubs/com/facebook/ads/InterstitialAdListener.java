// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: the callbacks of an
// interstitial ad.
package com.facebook.ads;

public interface InterstitialAdListener {

	void onAdLoaded(Ad ad);

	void onError(Ad ad, AdError error);

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
