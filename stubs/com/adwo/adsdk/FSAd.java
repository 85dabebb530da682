// Stand-in for the Adwo SDK's full-screen ad: the slot it was made for; it takes a slot id.
package com.adwo.adsdk;

import java.io.Serializable;

public class FSAd implements Serializable {
	public final String slotId;

	public FSAd(String slotId) {
		if (slotId == null) {
			throw new IllegalArgumentException("Adwo full-screen ad needs a slot id");
		}
		this.slotId = slotId;
	}
}
