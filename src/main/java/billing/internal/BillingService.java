/*
 * Declares the remote calls the billing code makes; each takes an API version and the app's
 * package name and may throw RemoteException when the service link fails.
 */
package billing.internal;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * The store's in-app billing service (IInAppBillingService) as the copied callables call it.
 */
public interface BillingService {
    Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    Bundle consumePurchaseExtraParams(int apiVersion, String packageName, String purchaseToken, Bundle extraParams) throws RemoteException;

    /**
     * Unlike the extra-params variant, this returns only a response code, not a Bundle.
     */
    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) throws RemoteException;

    Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) throws RemoteException;
}
