package com.talvetro.skyAd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvetro.skyAd.model.AdData;
import com.talvetro.skyAd.model.AdInfo;

/** SkyAd's calls for the app: banner, interstitial and full-screen ad. */
public class SkyAd {
	/** Adds a banner of the configured network to the container. */
	public static void ShowAds(Activity activity, ViewGroup container, SkyAdInterface skyAdInterface) {
		AdManager.getInstance().attach(activity);
		SkyAdLayout adLayout = new SkyAdLayout(activity);
		container.addView(adLayout);
		adLayout.handle(skyAdInterface);
	}

	public static void PreLoadInterstitialAd(Activity activity) {
		AdManager adManager = AdManager.getInstance();
		adManager.attach(activity);
		adManager.preload(activity, adManager.getAdConfig().interstitial, false);
	}

	/** Shows the loaded interstitial; a tap opens its link and finishes it. */
	public static void ShowInterstitialAd(final Activity activity, final ViewGroup container, final InterstitialAdListener listener) {
		AdManager adManager = AdManager.getInstance();
		adManager.attach(activity);
		AdInfo adInfo = adManager.getAdConfig().interstitial;
		final AdData adData = adInfo == null ? null : adManager.getAdData(adInfo.networkId);
		if (adData == null || adData.bitmap == null) {
			listener.InterstitialAdError();
			return;
		}
		final ImageView imageView = new ImageView(activity);
		imageView.setImageBitmap(adData.bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				adData.open(activity);
				container.removeView(imageView);
				listener.AdFinish();
			}
		});
		container.addView(imageView);
	}

	public static void PreLoadFullScreenAd(Activity activity) {
		AdManager adManager = AdManager.getInstance();
		adManager.attach(activity);
		adManager.preload(activity, adManager.getAdConfig().fullscreen, true);
	}

	/** Starts FullAdActivity, which tells the listener how the ad ended. */
	public static void ShowFullScreenAd(Activity activity, FullScreenListener listener) {
		AdManager.getInstance().attach(activity);
		AdManager.getInstance().fullScreenListener = listener;
		activity.startActivity(new Intent(activity, FullAdActivity.class));
	}
}
