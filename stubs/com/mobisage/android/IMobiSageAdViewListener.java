// Stand-in for the MobiSage SDK's listener.
package com.mobisage.android;

public interface IMobiSageAdViewListener {
	void onMobiSageAdViewShow();

	void onMobiSageAdViewError();

	void onMobiSageAdViewClose();
}
