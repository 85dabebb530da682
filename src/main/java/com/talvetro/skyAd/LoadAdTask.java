package com.talvetro.skyAd;

import com.talvetro.skyAd.model.AdData;
import com.talvetro.skyAd.util.Logger;

import java.io.IOException;

/** Loads the house ad of the activity's current ad off the UI thread, then tells its handler. */
class LoadAdTask implements Runnable {
	private final FullAdActivity activity;

	LoadAdTask(FullAdActivity activity) {
		this.activity = activity;
	}

	public void run() {
		AdData adData = null;
		try {
			adData = AdManager.getInstance().loadAdData(activity.currentAd.networkId);
		} catch (IOException e) {
			Logger.log("SkyAd SDK", "LoadAdTask failed: " + e);
		}
		activity.handler.sendEmptyMessage(adData == null ? AdHandler.AD_FAILED : AdHandler.AD_LOADED);
	}
}
