package com.talvetro.skyAd.widget;

public enum DisplayMode {
	/** Fills the view, cropping the image around its centre. */
	COVER
}
