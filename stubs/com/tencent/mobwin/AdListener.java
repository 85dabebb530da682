// Stand-in for the Tencent Mobwin banner SDK's listener.
package com.tencent.mobwin;

public interface AdListener {
	void onReceiveAd();

	void onReceiveFailed(int errorCode);
}
