/*
 * Wraps a buy-intent request so it can run on another thread. call forwards the stored API
 * version, sku, sku type and extra Bundle, plus the app's package name, to the billing service and
 * returns the service's result unchanged. A RemoteException from the service propagates to whoever
 * runs the callable.
 */
package billing.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingFlowParams;

import java.util.concurrent.Callable;

public final class BillingFlowCallable implements Callable {
    public final BillingClientImpl billingClient;
    public final int apiVersion;
    public final String sku;
    public final String skuType;
    public final BillingFlowParams billingFlowParams;
    public final Bundle extraParams;

    public BillingFlowCallable(BillingClientImpl billingClient, int i, String str, String str2, BillingFlowParams billingFlowParams, Bundle bundle) {
        this.billingClient = billingClient;
        this.apiVersion = i;
        this.sku = str;
        this.skuType = str2;
        this.billingFlowParams = billingFlowParams;
        this.extraParams = bundle;
    }

    /**
     * Copies the fields into locals and makes one remote call, with null in the fifth position;
     * nothing is caught here.
     */
    @Override
    public final Object call() throws RemoteException {
        BillingClientImpl client = this.billingClient;
        int i = this.apiVersion;
        String str = this.sku;
        String str2 = this.skuType;
        Bundle bundle = this.extraParams;
        return client.service.getBuyIntent(i, client.context.getPackageName(), str, str2, null, bundle);
    }
}
