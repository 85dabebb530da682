// Stand-in for the Domob interstitial SDK's listener.
package cn.domob.android.ads;

public interface DomobInterstitialAdListener {
	void onInterstitialAdPresent();

	void onInterstitialAdFailed();

	void onInterstitialAdDismiss();
}
