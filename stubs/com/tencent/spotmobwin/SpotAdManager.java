// Stand-in for the Tencent Spot full-screen SDK: a red placeholder over the activity; it fails on
// an activity that is finishing.
package com.tencent.spotmobwin;

import android.app.Activity;
import android.graphics.Color;

import standin.Placeholder;

public class SpotAdManager {
	public static void showSpotAd(Activity activity, final SpotActivityListener listener) {
		if (activity.isFinishing()) {
			listener.onSpotFailed();
			return;
		}
		Placeholder.show(activity, Color.rgb(0xE5, 0x39, 0x35), new Runnable() {
			public void run() {
				listener.onSpotClosed();
			}
		});
	}
}
