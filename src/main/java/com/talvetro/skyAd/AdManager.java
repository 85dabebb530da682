/*
 * Holds SkyAd's shared state in one instance: the configuration read once from assets, the house
 * ads loaded so far and the network ad objects a preload creates. attach must run before
 * getAdConfig, cacheFile or loadAdData, because they read the kept context. preload queues work on
 * a single background thread, so loads run one at a time in the order asked. A full-screen preload
 * raises loading and, when it succeeds, sets pendingAd.
 */
package com.talvetro.skyAd;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import cn.domob.android.ads.DomobInterstitialAd;

import com.adwo.adsdk.FSAd;
import com.talvetro.skyAd.model.AdConfig;
import com.talvetro.skyAd.model.AdData;
import com.talvetro.skyAd.model.AdInfo;
import com.talvetro.skyAd.util.ImageUtils;
import com.talvetro.skyAd.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** SkyAd's state: the configuration, the loaded house ads and the preloaded ads. */
public class AdManager {
	private static final AdManager instance = new AdManager();

	/** True while a full-screen preload is under way. */
	public static volatile boolean loading;

	/**
	 * Written only by a successful full-screen preload on the executor thread, so it is volatile
	 * for readers on other threads.
	 */
	public volatile AdInfo pendingAd;

	public volatile FSAd fullAd;

	public volatile DomobInterstitialAd domobAd;

	public FullScreenListener fullScreenListener;

	/**
	 * One worker thread, so preloads and the banner reports SkyAdLayout queues here run strictly
	 * one after another.
	 */
	final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Concurrent because background loads write it while UI code reads it through getAdData.
	 */
	private final Map<String, AdData> adDataCache = new ConcurrentHashMap<String, AdData>();

	private Context context;

	private AdConfig adConfig;

	public static AdManager getInstance() {
		return instance;
	}

	/** Keeps the application context for the configuration and the cache. */
	public void attach(Activity activity) {
		// The application context outlives the activity, so the singleton keeps no reference to an
		// activity that is later destroyed.
		context = activity.getApplicationContext();
	}

	/** Reads assets/skyad.properties the first time it is asked for. */
	public synchronized AdConfig getAdConfig() {
		// Because the method is synchronized, the file is read at most once, even if several
		// threads ask first.
		if (adConfig == null) {
			Properties properties = new Properties();
			try (InputStream in = context.getAssets().open("skyad.properties")) {
				properties.load(new InputStreamReader(in, "UTF-8"));
			} catch (IOException e) {
				// A missing or unreadable file is only logged; the config is still built from the
				// empty properties, which leaves every ad place null.
				Logger.log("SkyAd SDK", "no ad configuration: " + e);
			}
			adConfig = new AdConfig(properties, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), Locale.getDefault().getCountry());
		}
		return adConfig;
	}

	/** The loaded house ad of networkId; null until it is loaded. */
	public AdData getAdData(String networkId) {
		return adDataCache.get(networkId);
	}

	public File cacheFile(String cacheKey) {
		return new File(context.getCacheDir(), cacheKey);
	}

	/** Loads a house ad: status 0 caches and decodes its image, others open its stream. */
	AdData loadAdData(String networkId) throws IOException {
		// Only ids listed in the configuration load; for an unknown id nothing is fetched or
		// cached.
		AdData adData = getAdConfig().houseAds.get(networkId);
		if (adData == null)
			return null;
		if (adData.status == 0) {
			InputStream in = ImageUtils.loadStream(adData.imageUrl);
			if (in == null)
				return null;
			try (OutputStream out = new FileOutputStream(cacheFile(adData.cacheKey))) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; )
					out.write(buffer, 0, n);
			} finally {
				// The network stream is closed even when writing the cache file throws; the
				// exception still leaves the method.
				in.close();
			}
			// The bitmap is decoded from the file just written, so a download that is not an image
			// gives null and nothing is cached.
			adData.bitmap = ImageUtils.loadBitmap(adData.cacheKey);
			if (adData.bitmap == null)
				return null;
		}
		else {
			adData.imageStream = ImageUtils.loadStream(adData.imageUrl);
			if (adData.imageStream == null)
				return null;
		}
		// The AdData from the configuration is filled in and cached as the same object, and only
		// after a success.
		adDataCache.put(networkId, adData);
		return adData;
	}

	/** Loads adInfo's ad off the UI thread; a full-screen one becomes pendingAd. */
	void preload(final Activity activity, final AdInfo adInfo, final boolean fullScreen) {
		// Set before queueing, so a caller checking loading right after preload already sees true.
		if (fullScreen)
			loading = true;
		executor.execute(new Runnable() {
			public void run() {
				boolean loaded = false;
				try {
					// A null adInfo, which is an unconfigured place, counts as not loaded.
					loaded = adInfo != null && load(activity, adInfo);
				} catch (Exception e) {
					Logger.log("SkyAd SDK", "preload failed: " + e);
				}
				Logger.log("SkyAd SDK", "preload done: " + loaded);
				if (fullScreen) {
					// A failed full-screen preload leaves any earlier pendingAd in place.
					if (loaded)
						pendingAd = adInfo;
					// Cleared after pendingAd is written, so a reader that sees loading false also
					// sees the new pendingAd.
					loading = false;
				}
			}
		});
	}

	/**
	 * Type 9 counts as loaded only when its house ad loads, 24 always counts, 25 counts only if
	 * the ad is ready right after it is asked for, and 26 and 27 need nothing. Any other type,
	 * such as 28, fails.
	 */
	private boolean load(Activity activity, AdInfo adInfo) throws IOException {
		switch (adInfo.type) {
			case 9:
				return loadAdData(adInfo.networkId) != null;
			case 24:
				fullAd = new FSAd(adInfo.slotId);
				return true;
			case 25:
				domobAd = new DomobInterstitialAd(activity, adInfo.slotId);
				domobAd.loadInterstitialAd();
				return domobAd.isInterstitialAdReady();
			case 26:
			case 27:
				return true;
			default:
				return false;
		}
	}
}
