package billing.core;

import billing.internal.BillingLogEvent;

import java.util.Collections;

/**
 * Logs a TIMEOUT event, then reports TIMEOUT. The list argument, declared non-null by the
 * listener, is an empty list.
 */
public final class QueryPurchasesTimeoutRunnable implements Runnable {
    public final BillingClientImpl billingClient;
    public final PurchasesResponseListener listener;

    public QueryPurchasesTimeoutRunnable(BillingClientImpl billingClient, PurchasesResponseListener purchasesResponseListener) {
        this.billingClient = billingClient;
        this.listener = purchasesResponseListener;
    }

    @Override
    public final void run() {
        this.billingClient.eventLogger.log(BillingLogEvent.failure(24, 9, BillingResponse.TIMEOUT));
        this.listener.onPurchasesResponse(BillingResponse.TIMEOUT, Collections.emptyList());
    }
}
