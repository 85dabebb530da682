// Stand-in for the DGC game centre's settings, made from the app's key and secret.
package com.talvetro.gamecenter;

public class DGCSettings {
	public final String key;

	public DGCSettings(String key, String secret) {
		this.key = key;
	}
}
