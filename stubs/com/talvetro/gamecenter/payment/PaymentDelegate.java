// Stand-in for the DGC payment API's callbacks.
package com.talvetro.gamecenter.payment;

import java.util.List;

public interface PaymentDelegate {
	void onProductsSynced(List<PayableProduct> products);

	void onProductsSyncFailed(PaymentError err);

	void onProductPurchased(PayableProduct product);

	void onProductPurchaseFailed(PayableProduct product, PaymentError err);

	void onProductConsumed(PayableProduct product);

	void onProductConsumeFailed(PayableProduct product, PaymentError err);
}
