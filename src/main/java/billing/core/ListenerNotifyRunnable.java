/*
 * Delivers a BillingResult to the purchases-updated listener held by the client's broadcast
 * manager receiver, passing null as the purchase list. When no listener is set, it only logs a
 * warning.
 */
package billing.core;

import app.pay.GPayHelper;

import billing.internal.BillingUtil;

import java.util.Objects;

public final class ListenerNotifyRunnable implements Runnable {
    public final BillingClientImpl billingClient;
    public final BillingResult billingResult;

    public ListenerNotifyRunnable(BillingClientImpl billingClient, BillingResult billingResult) {
        this.billingClient = billingClient;
        this.billingResult = billingResult;
    }

    @Override
    public final void run() {
        BillingClientImpl client = this.billingClient;
        BillingResult result = this.billingResult;
        // The listener is cast to GPayHelper.PurchasesUpdatedListener, so whatever is stored there
        // must be of that type. On the warning path the result is not delivered.
        if (client.broadcastManager.receiver.listener != null) {
            ((GPayHelper.PurchasesUpdatedListener) client.broadcastManager.receiver.listener).onPurchasesUpdated(result, null);
        } else {
            Objects.requireNonNull(client.broadcastManager.receiver);
            BillingUtil.logWarn("BillingClient", "No valid listener is set in BroadcastManager");
        }
    }
}
