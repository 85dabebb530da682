package com.talvetro.skyAd.adapters;

import com.talvetro.skyAd.SkyAdLayout;
import com.talvetro.skyAd.model.AdInfo;

import java.lang.ref.WeakReference;

/** A banner network: handle() shows its ad in the layout, OnRemove() lets it go. */
public abstract class SkyAdAdapter {
	protected final WeakReference<SkyAdLayout> layoutReference;

	protected final AdInfo adInfo;

	public SkyAdAdapter(SkyAdLayout layout, AdInfo adInfo) {
		layoutReference = new WeakReference<SkyAdLayout>(layout);
		this.adInfo = adInfo;
	}

	public abstract void handle();

	public abstract void OnRemove();
}
