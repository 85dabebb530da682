// Stand-in for the Tencent Spot full-screen SDK's listener.
package com.tencent.spotmobwin;

public interface SpotActivityListener {
	void onSpotFailed();

	void onSpotClosed();
}
