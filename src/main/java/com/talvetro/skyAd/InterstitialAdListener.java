package com.talvetro.skyAd;

/** Results of SkyAd.ShowInterstitialAd. */
public interface InterstitialAdListener {
	void InterstitialAdError();

	void AdFinish();
}
