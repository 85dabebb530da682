// Stand-in for the MobiSage full-screen SDK: a purple placeholder over the activity, requested once;
// without a slot id the request fails.
package com.mobisage.android;

import android.app.Activity;
import android.graphics.Color;

import standin.Placeholder;

public class MobiSageAdPoster {
	private final Activity activity;
	private final String slotId;
	private IMobiSageAdViewListener listener;
	private boolean shown;

	public MobiSageAdPoster(Activity activity, int adSize, String slotId, String keyword, String category) {
		this.activity = activity;
		this.slotId = slotId;
	}

	public void setMobiSageAdViewListener(IMobiSageAdViewListener listener) {
		this.listener = listener;
	}

	public void startRequestAd() {
		if (shown) {
			return;
		}
		if (slotId == null) {
			listener.onMobiSageAdViewError();
			return;
		}
		shown = true;
		Placeholder.show(activity, Color.rgb(0x8E, 0x24, 0xAA), new Runnable() {
			public void run() {
				listener.onMobiSageAdViewClose();
			}
		});
		listener.onMobiSageAdViewShow();
	}
}
