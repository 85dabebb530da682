// Stand-in for the Domob interstitial SDK: an ad is ready once loaded for a slot id, and shows as a
// green placeholder over the activity.
package cn.domob.android.ads;

import android.app.Activity;
import android.graphics.Color;

import standin.Placeholder;

public class DomobInterstitialAd {
	private final String slotId;
	private boolean ready;
	private DomobInterstitialAdListener listener;

	public DomobInterstitialAd(Activity activity, String slotId) {
		this.slotId = slotId;
	}

	public void loadInterstitialAd() {
		ready = slotId != null;
	}

	public boolean isInterstitialAdReady() {
		return ready;
	}

	public void setInterstitialAdListener(DomobInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void showInterstitialAd(Activity activity) {
		if (!ready) {
			listener.onInterstitialAdFailed();
			return;
		}
		ready = false;
		Placeholder.show(activity, Color.rgb(0x43, 0xA0, 0x47), new Runnable() {
			public void run() {
				listener.onInterstitialAdDismiss();
			}
		});
		listener.onInterstitialAdPresent();
	}
}
