// Stand-in for the DGC payment API's error.
package com.talvetro.gamecenter.payment;

public class PaymentError {
	private final String errorMessage;

	public PaymentError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
