/*
 * Acts as the timeout fallback for an operation that reports through an ErrorListener. It logs a
 * timeout failure event through the client's event logger, then passes BillingResponse.TIMEOUT and
 * null to the listener, which must be a GPayHelper.ResultCallback for the cast to succeed.
 */
package billing.core;

import billing.internal.BillingLogEvent;

import app.pay.GPayHelper;

public final class TimeoutNotifyRunnable implements Runnable {
    public final BillingClientImpl billingClient;
    public final ErrorListener errorListener;

    public TimeoutNotifyRunnable(BillingClientImpl billingClient, ErrorListener errorListener) {
        this.billingClient = billingClient;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        this.billingClient.eventLogger.log(BillingLogEvent.failure(24, 8, BillingResponse.TIMEOUT));
        ((GPayHelper.ResultCallback) this.errorListener).onResult(BillingResponse.TIMEOUT, null);
    }
}
