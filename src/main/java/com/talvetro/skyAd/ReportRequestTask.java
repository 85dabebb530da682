package com.talvetro.skyAd;

import com.talvetro.skyAd.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends a report to the ad server (a GET) and logs its answer or its error. */
class ReportRequestTask implements Runnable {
	private final String url;

	ReportRequestTask(String url) {
		this.url = url;
	}

	public void run() {
		Logger.log("SkyAd SDK", "report " + url);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				Logger.log("SkyAd SDK", "report answered " + connection.getResponseCode());
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Logger.log("SkyAd SDK", "report failed: " + e);
		}
	}
}
