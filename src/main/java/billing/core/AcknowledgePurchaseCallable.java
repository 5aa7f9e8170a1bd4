/*
 * Sends one purchase-acknowledge request through the billing service and reports the outcome to
 * the listener. A completed call yields the response code and debug message read from the returned
 * Bundle. An exception from the service call is logged, recorded as a failure through the client's
 * event logger, and reported as SERVICE_ERROR instead. Results travel only through the listener,
 * so call returns null.
 */
package billing.core;

import android.os.Bundle;

import billing.internal.BillingLogEvent;

import billing.internal.BillingService;
import billing.internal.BillingUtil;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class AcknowledgePurchaseCallable implements Callable {
    public final BillingClientImpl billingClient;
    public final AcknowledgePurchaseParams acknowledgeParams;
    public final AcknowledgeResponseListener listener;

    public AcknowledgePurchaseCallable(BillingClientImpl billingClient, AcknowledgePurchaseParams acknowledgeParams, AcknowledgeResponseListener listener) {
        this.billingClient = billingClient;
        this.acknowledgeParams = acknowledgeParams;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        BillingClientImpl client = this.billingClient;
        AcknowledgePurchaseParams params = this.acknowledgeParams;
        AcknowledgeResponseListener responseListener = this.listener;
        String str = "BillingClient";
        // Throws NullPointerException before any field of the client is read when no client was
        // supplied.
        Objects.requireNonNull(client);
        Bundle response;
        try {
            BillingService service = client.service;
            String packageName = client.context.getPackageName();
            String str2 = params.purchaseToken;
            String str3 = client.version;
            // The extra-parameters Bundle carries only the client's library version string, under
            // the key playBillingLibraryVersion.
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", str3);
            response = service.acknowledgePurchase(9, packageName, str2, bundle);
        } catch (Exception e) {
            BillingUtil.logError(str, "Error acknowledge purchase!", e);
            BillingResult result = BillingResponse.SERVICE_ERROR;
            client.eventLogger.log(BillingLogEvent.failure(28, 3, result));
            responseListener.onAcknowledgeResponse(result);
            return null;
        }
        // Response parsing sits outside the try, so only failures of the remote call map to
        // SERVICE_ERROR.
        int responseCode = BillingUtil.getResponseCode(response, str);
        String debugMessage = BillingUtil.getDebugMessage(response, str);
        BillingResult billingResult = new BillingResult();
        billingResult.responseCode = responseCode;
        billingResult.debugMessage = debugMessage;
        responseListener.onAcknowledgeResponse(billingResult);
        return null;
    }
}
