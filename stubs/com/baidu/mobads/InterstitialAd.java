package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad. No ad service is reached: loadAd makes an ad ready at
 * once, and showing a ready ad presents and dismisses it straight away, as nothing is drawn.
 */
public class InterstitialAd {

	private InterstitialAdListener listener;
	private boolean ready = false;

	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ready = true;
		if (listener != null) {
			listener.onAdReady();
		}
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		if (!ready) {
			return;
		}
		ready = false;
		if (listener != null) {
			listener.onAdPresent();
			listener.onAdDismissed();
		}
	}
}
