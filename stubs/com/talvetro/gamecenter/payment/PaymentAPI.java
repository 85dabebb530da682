// Stand-in for the DGC payment API (a billing service): it answers unpaid. Only a test's own call
// to setPaid(true) makes a purchase succeed; the products it has been asked for are the ones it syncs.
package com.talvetro.gamecenter.payment;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentAPI {
	private static final PaymentAPI instance = new PaymentAPI();

	private PaymentDelegate delegate;
	private boolean paid;
	private final Map<String, PayableProduct> products = new LinkedHashMap<String, PayableProduct>();

	public static PaymentAPI getInstance(Context context) {
		return instance;
	}

	public void setDelegate(PaymentDelegate delegate) {
		this.delegate = delegate;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void syncProducts() {
		delegate.onProductsSynced(new ArrayList<PayableProduct>(products.values()));
	}

	public void purchaseProduct(Activity activity, String productIdentifier) {
		if (!products.containsKey(productIdentifier)) {
			products.put(productIdentifier, new PayableProduct(productIdentifier));
		}
		PayableProduct product = products.get(productIdentifier);
		if (paid) {
			product.isOwned = true;
			delegate.onProductPurchased(product);
		} else {
			delegate.onProductPurchaseFailed(product, new PaymentError("Payment not completed: " + productIdentifier));
		}
	}
}
