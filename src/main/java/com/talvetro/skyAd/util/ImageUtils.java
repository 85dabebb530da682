package com.talvetro.skyAd.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talvetro.skyAd.AdManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageUtils {
	/** Decodes the cached image file named by cacheKey; null when there is none. */
	public static Bitmap loadBitmap(String cacheKey) {
		return BitmapFactory.decodeFile(AdManager.getInstance().cacheFile(cacheKey).getPath());
	}

	/** Opens the image at url; null when it can't be opened. */
	public static InputStream loadStream(String url) {
		try {
			return new URL(url).openStream();
		} catch (IOException e) {
			Logger.log("SkyAd SDK", "loadStream " + url + " failed: " + e);
			return null;
		}
	}
}
