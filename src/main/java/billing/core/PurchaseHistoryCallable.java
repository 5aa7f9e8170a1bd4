/*
 * Wraps a purchase-history request so it can run on another thread. call passes API version 3, the
 * app's package name, the sku type and the continuation token to the billing service, with null as
 * the last argument, and returns the result unchanged. A RemoteException propagates to the caller.
 */
package billing.core;

import android.os.RemoteException;

import java.util.concurrent.Callable;

public final class PurchaseHistoryCallable implements Callable {
    public final BillingClientImpl billingClient;
    public final String skuType;
    public final String continuationToken;

    public PurchaseHistoryCallable(BillingClientImpl billingClient, String str, String str2) {
        this.billingClient = billingClient;
        this.skuType = str;
        this.continuationToken = str2;
    }

    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.billingClient;
        String str = this.skuType;
        String str2 = this.continuationToken;
        return client.service.getPurchaseHistory(3, client.context.getPackageName(), str, str2, null);
    }
}
