/*
 * Acts as the timeout fallback for a consume request: it records a timeout failure through the
 * client's event logger, then reports BillingResponse.TIMEOUT to the listener along with the
 * purchase token from the stored params.
 */
package billing.core;

import billing.internal.BillingLogEvent;

import app.pay.GPayConsumeListener;

public final class ConsumeTimeoutRunnable implements Runnable {
    public final BillingClientImpl billingClient;
    public final ConsumeResponseListener listener;
    public final ConsumeParams consumeParams;

    public ConsumeTimeoutRunnable(BillingClientImpl billingClient, ConsumeResponseListener listener, ConsumeParams consumeParams) {
        this.billingClient = billingClient;
        this.listener = listener;
        this.consumeParams = consumeParams;
    }

    /**
     * run casts the listener to GPayConsumeListener to reach onConsumeResponse; the params are
     * kept only to supply the token.
     */
    @Override
    public final void run() {
        this.billingClient.eventLogger.log(BillingLogEvent.failure(24, 4, BillingResponse.TIMEOUT));
        ((GPayConsumeListener) this.listener).onConsumeResponse(BillingResponse.TIMEOUT, this.consumeParams.purchaseToken);
    }
}
