package com.talvetro.skyAd.model;

/** One configured ad: the network type, the network's id and its slot id, if any. */
public class AdInfo {
	public final int type;
	public final String networkId;
	public final String slotId;

	public AdInfo(int type, String networkId, String slotId) {
		this.type = type;
		this.networkId = networkId;
		this.slotId = slotId;
	}

	/** Reads "type,networkId[,slotId]"; null when there is no value. */
	public static AdInfo parse(String value) {
		if (value == null || value.trim().isEmpty())
			return null;
		String[] fields = value.split(",");
		return new AdInfo(Integer.parseInt(fields[0].trim()), fields[1].trim(), fields.length > 2 ? fields[2].trim() : null);
	}
}
