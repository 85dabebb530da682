package com.talvetro.skyAd;

/** The app's side of a generic (type 28) banner: the app shows its own ad when it is called. */
public interface SkyAdInterface {
	void SkyadGeneric();
}
