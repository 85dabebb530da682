/*
 * Passes the MobiSage view's callbacks to FullAdActivity: a shown ad is reported, an error fails
 * the ad and a close ends it.
 */
package com.talvetro.skyAd;

import com.mobisage.android.IMobiSageAdViewListener;

/** Ends FullAdActivity as the MobiSage ad ends. */
class MobiSageListener implements IMobiSageAdViewListener {
	private final FullAdActivity activity;

	MobiSageListener(FullAdActivity activity) {
		this.activity = activity;
	}

	public void onMobiSageAdViewShow() {
		activity.reportAdRequest();
	}

	public void onMobiSageAdViewError() {
		activity.onAdFailed();
	}

	public void onMobiSageAdViewClose() {
		activity.onAdClosed();
	}
}
