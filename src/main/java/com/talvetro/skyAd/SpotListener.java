package com.talvetro.skyAd;

import com.tencent.spotmobwin.SpotActivityListener;

/** Ends FullAdActivity as the Tencent Spot ad ends; showAd reports the shown ad itself. */
class SpotListener implements SpotActivityListener {
	private final FullAdActivity activity;

	SpotListener(FullAdActivity activity) {
		this.activity = activity;
	}

	public void onSpotFailed() {
		activity.onAdFailed();
	}

	public void onSpotClosed() {
		activity.onAdClosed();
	}
}
