/*
 * Takes the banner AdInfo from the configuration at construction; handle then either starts a
 * MobwinAdapter, calls the app back or hides the layout. The kept adapter is told to let go when
 * the layout leaves the window. AdController queues a report of a shown banner on AdManager's
 * executor.
 */
package com.talvetro.skyAd;

import android.app.Activity;
import android.widget.FrameLayout;

import com.talvetro.skyAd.adapters.MobwinAdapter;
import com.talvetro.skyAd.adapters.SkyAdAdapter;
import com.talvetro.skyAd.model.AdInfo;

import java.lang.ref.WeakReference;

/** The banner: type 27 Tencent Mobwin, 28 the app's own; others stay cleared. */
public class SkyAdLayout extends FrameLayout {
	/**
	 * Weak, so the layout and its adapters do not keep the activity alive.
	 */
	public final WeakReference<Activity> activityReference;

	public final AdController adController = new AdController();

	private final AdInfo adInfo;

	/** The adapter whose ad is showing. */
	private SkyAdAdapter adapter;

	public SkyAdLayout(Activity activity) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
		adInfo = AdManager.getInstance().getAdConfig().banner;
	}

	void handle(SkyAdInterface skyAdInterface) {
		// A missing banner configuration is mapped to 0, which hides the layout.
		switch (adInfo == null ? 0 : adInfo.type) {
			case 27:
				adapter = new MobwinAdapter(this, adInfo);
				adapter.handle();
				break;
			case 28:
				skyAdInterface.SkyadGeneric();
				break;
			default:
				clearAd();
				break;
		}
	}

	public void clearAd() {
		adapter = null;
		removeAllViews();
		setVisibility(GONE);
	}

	public void showAdView() {
		setVisibility(VISIBLE);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only an adapter started by handle is released; clearAd has already dropped any other.
		if (adapter != null)
			adapter.OnRemove();
		super.onDetachedFromWindow();
	}

	/** Reports a shown banner to the ad server. */
	public class AdController {
		public void onAdReady() {
			AdManager.getInstance().executor.execute(new ReportRequestTask(FullAdActivity.reportUrl(adInfo)));
		}
	}
}
