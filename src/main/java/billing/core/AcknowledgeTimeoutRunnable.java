/*
 * Acts as the timeout fallback for an acknowledge request: it records a timeout failure through
 * the client's event logger, then reports BillingResponse.TIMEOUT to the listener.
 */
package billing.core;

import billing.internal.BillingLogEvent;

public final class AcknowledgeTimeoutRunnable implements Runnable {
    public final BillingClientImpl billingClient;
    public final AcknowledgeResponseListener listener;

    public AcknowledgeTimeoutRunnable(BillingClientImpl billingClient, AcknowledgeResponseListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The event is logged before the listener is called, so it is recorded even if the
        // listener throws.
        this.billingClient.eventLogger.log(BillingLogEvent.failure(24, 3, BillingResponse.TIMEOUT));
        this.listener.onAcknowledgeResponse(BillingResponse.TIMEOUT);
    }
}
