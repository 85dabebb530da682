package com.talvetro.skyAd;

/** Results of SkyAd.ShowFullScreenAd, told by FullAdActivity. */
public interface FullScreenListener {
	void FullScreenAdError();

	void AdFinish();
}
