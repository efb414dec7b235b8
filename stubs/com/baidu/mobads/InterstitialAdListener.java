package com.baidu.mobads;

/**
 * Stand-in for the ad SDK's interstitial listener: the callbacks that the app implements.
 */
public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdClick(InterstitialAd ad);

	void onAdDismissed();

	void onAdFailed(String reason);
}
