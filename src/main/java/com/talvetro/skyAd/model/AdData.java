package com.talvetro.skyAd.model;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.InputStream;

/** A house ad: type 3 portrait cover or 4 image; status 0 bitmap, other stream. */
public class AdData {
	public final int type;
	public final int status;
	public final String imageUrl;
	public final String linkUrl;
	public final String cacheKey;
	public Bitmap bitmap;
	public InputStream imageStream;

	public AdData(int type, int status, String imageUrl, String linkUrl) {
		this.type = type;
		this.status = status;
		this.imageUrl = imageUrl;
		this.linkUrl = linkUrl;
		cacheKey = "skyad_" + Integer.toHexString(imageUrl.hashCode());
	}

	/** Opens the ad's link. */
	public void open(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
	}
}
