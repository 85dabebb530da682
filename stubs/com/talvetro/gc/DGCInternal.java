// Stand-in for the DGC game centre's internals: shows a Toast on DGC's current activity.
package com.talvetro.gc;

import android.app.Activity;
import android.widget.Toast;

import com.talvetro.gamecenter.DGC;

public class DGCInternal {
	private static final DGCInternal instance = new DGCInternal();

	public static DGCInternal getInstance() {
		return instance;
	}

	public void makeToast(final String text) {
		final Activity activity = DGC.getCurrentActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
