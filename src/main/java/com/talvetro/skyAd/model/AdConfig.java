/*
 * Builds the configuration from loaded properties: each of the four places is parsed with
 * AdInfo.parse, and a house ad is made from every property whose value splits into exactly four
 * comma fields (type, status, imageUrl and linkUrl).
 */
package com.talvetro.skyAd.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/** assets/skyad.properties: the ad of each place, house ads by networkId. */
public class AdConfig {
	public String appId;
	public String userId;
	public String countryCode;
	public AdInfo banner;
	public AdInfo interstitial;
	public AdInfo fullscreen;
	public AdInfo fallback;
	public final Map<String, AdData> houseAds = new HashMap<String, AdData>();

	public AdConfig(Properties properties, String userId, String countryCode) {
		appId = properties.getProperty("appId");
		this.userId = userId;
		this.countryCode = countryCode;
		banner = AdInfo.parse(properties.getProperty("banner"));
		interstitial = AdInfo.parse(properties.getProperty("interstitial"));
		fullscreen = AdInfo.parse(properties.getProperty("fullscreen"));
		fallback = AdInfo.parse(properties.getProperty("fallback"));
		// Every key is tried, place keys included; a place value such as "9,inter" has two fields
		// and is skipped. A four-field value whose type or status is not a number throws
		// NumberFormatException out of the constructor.
		for (String key : properties.stringPropertyNames()) {
			String[] fields = properties.getProperty(key).split(",");
			if (fields.length == 4)
				houseAds.put(key, new AdData(Integer.parseInt(fields[0].trim()), Integer.parseInt(fields[1].trim()), fields[2].trim(), fields[3].trim()));
		}
	}

	/** The ad shown when no full-screen ad was preloaded. */
	public AdInfo fallbackAd() {
		return fallback;
	}
}
