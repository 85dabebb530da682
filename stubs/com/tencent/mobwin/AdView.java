// Stand-in for the Tencent Mobwin banner SDK's view: a blue 320x50 dp placeholder banner that tells
// its listener it received an ad once it is in a window.
package com.tencent.mobwin;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener adListener;

	public AdView(Activity activity) {
		super(activity);
		float density = getResources().getDisplayMetrics().density;
		setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
		setMinimumWidth((int) (320 * density));
		setMinimumHeight((int) (50 * density));
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adListener != null) {
			adListener.onReceiveAd();
		}
	}
}
