// Stand-in for the Adwo SDK's full-screen activity: shows the FSAd it is given as an orange
// placeholder; a tap or Back finishes it.
package com.adwo.adsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import standin.Placeholder;

public class AdwoSplashAdActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FSAd fullAd = (FSAd) getIntent().getSerializableExtra("FSAd");
		Log.i("Adwo", "full-screen ad for slot " + fullAd.slotId);
		Placeholder.show(this, Color.rgb(0xFB, 0x8C, 0x00), new Runnable() {
			public void run() {
				finish();
			}
		});
	}
}
