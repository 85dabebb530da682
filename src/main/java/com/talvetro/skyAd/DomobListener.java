package com.talvetro.skyAd;

import cn.domob.android.ads.DomobInterstitialAd;
import cn.domob.android.ads.DomobInterstitialAdListener;

/** Ends FullAdActivity as the Domob ad ends; a closed ad has the next one loaded. */
class DomobListener implements DomobInterstitialAdListener {
	private final FullAdActivity activity;

	private final DomobInterstitialAd domobAd;

	DomobListener(FullAdActivity activity, DomobInterstitialAd domobAd) {
		this.activity = activity;
		this.domobAd = domobAd;
	}

	public void onInterstitialAdPresent() {
		activity.reportAdRequest();
	}

	public void onInterstitialAdFailed() {
		activity.onAdFailed();
	}

	public void onInterstitialAdDismiss() {
		domobAd.loadInterstitialAd();
		activity.onAdClosed();
	}
}
