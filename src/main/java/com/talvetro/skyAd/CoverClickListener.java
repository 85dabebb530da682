package com.talvetro.skyAd;

/** A tap on a cover house ad: as on an image ad. */
class CoverClickListener extends ImageClickListener {
	CoverClickListener(FullAdActivity activity) {
		super(activity);
	}
}
