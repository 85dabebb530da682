package com.talvetro.skyAd.adapters;

import com.talvetro.skyAd.SkyAdLayout;
import com.talvetro.skyAd.model.AdInfo;

import java.lang.ref.WeakReference;

/** A banner network: handle() shows its ad in the layout, OnRemove() lets it go. */
public abstract class SkyAdAdapter {
	protected final WeakReference<SkyAdLayout> adWhirlLayoutReference;

	protected final AdInfo ration;

	public SkyAdAdapter(SkyAdLayout adWhirlLayout, AdInfo ration) {
		adWhirlLayoutReference = new WeakReference<SkyAdLayout>(adWhirlLayout);
		this.ration = ration;
	}

	public abstract void handle();

	public abstract void OnRemove();
}
