// Stand-in for the DGC payment API's product: its identifier and whether the player owns it.
package com.talvetro.gamecenter.payment;

public class PayableProduct {
	public final String identifier;
	public boolean isOwned;

	public PayableProduct(String identifier) {
		this.identifier = identifier;
	}
}
