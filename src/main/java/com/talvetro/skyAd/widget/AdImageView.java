/*
 * An image view filled from a decoded stream, with COVER scaling as its only display mode.
 */
package com.talvetro.skyAd.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;

/** An ImageView that shows an ad image from a stream. */
public class AdImageView extends ImageView {
	public AdImageView(Context context) {
		super(context);
	}

	/**
	 * Any other mode, null included, leaves the current scale type unchanged.
	 */
	public void setDisplayMode(DisplayMode displayMode) {
		if (displayMode == DisplayMode.COVER)
			setScaleType(ScaleType.CENTER_CROP);
	}

	public void setImageStream(InputStream imageStream) {
		setImageBitmap(BitmapFactory.decodeStream(imageStream));
	}
}
