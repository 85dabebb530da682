package com.talvetro.skyAd;

import android.view.View;

/** A tap on a house ad opens its link, then closes the ad. */
class ImageClickListener implements View.OnClickListener {
	private final FullAdActivity activity;

	ImageClickListener(FullAdActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		AdManager.getInstance().getAdData(activity.currentAd.networkId).open(activity);
		activity.onAdClosed();
	}
}
