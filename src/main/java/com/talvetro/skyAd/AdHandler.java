package com.talvetro.skyAd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** On the UI thread: shows the ad that LoadAdTask loaded, or fails it. */
class AdHandler extends Handler {
	static final int AD_LOADED = 1;

	static final int AD_FAILED = 2;

	private final FullAdActivity activity;

	AdHandler(FullAdActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == AD_LOADED)
			activity.showAd(activity.currentAd);
		else
			activity.onAdFailed();
	}
}
