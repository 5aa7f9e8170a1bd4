/*
 * Consumes one purchase token through the billing service, choosing between two remote calls by
 * the client's supportsExtraParams flag. On success it only writes log lines. A non-zero response
 * code builds a BillingLogEvent carrying the code, debug message and a reason value, and sends it
 * to the client's event logger. An exception is logged, recorded as a failure event, and reported
 * to the listener as SERVICE_ERROR together with the token. Every path casts the listener to
 * GPayConsumeListener, so the listener passed in must be of that type.
 */
package billing.core;

import android.os.Bundle;

import app.common.log.AppLog;
import app.pay.GPayConsumeListener;

import billing.internal.BillingLogEvent;
import billing.internal.BillingResultLog;
import billing.internal.BillingService;
import billing.internal.BillingUtil;
import billing.internal.MessageBuilder;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ConsumePurchaseCallable implements Callable {
    public final BillingClientImpl billingClient;
    public final ConsumeParams consumeParams;
    public final ConsumeResponseListener listener;

    public ConsumePurchaseCallable(BillingClientImpl billingClient, ConsumeParams consumeParams, ConsumeResponseListener listener) {
        this.billingClient = billingClient;
        this.consumeParams = consumeParams;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        Bundle response;
        BillingClientImpl client = this.billingClient;
        ConsumeParams params = this.consumeParams;
        ConsumeResponseListener responseListener = this.listener;
        // Throws NullPointerException early when the client is missing.
        Objects.requireNonNull(client);
        // The token is read before the try so the catch block can hand it back to the listener.
        String purchaseToken = params.purchaseToken;
        int responseCode;
        String debugMessage;
        try {
            BillingUtil.logVerbose("BillingClient", "Consuming purchase.");
            // The flag picks the call. With it, the request carries a Bundle and the reply is a
            // Bundle holding RESPONSE_CODE and a debug message. Without it, the service returns
            // the bare response code and the message stays empty.
            if (client.supportsExtraParams) {
                BillingService service = client.service;
                String packageName = client.context.getPackageName();
                boolean z = client.supportsExtraParams;
                String str = client.version;
                Bundle bundle = new Bundle();
                if (z) {
                    bundle.putString("playBillingLibraryVersion", str);
                }
                response = service.consumePurchaseExtraParams(9, packageName, purchaseToken, bundle);
                // The code is read straight from the Bundle under RESPONSE_CODE rather than
                // through BillingUtil.getResponseCode.
                responseCode = response.getInt("RESPONSE_CODE");
                debugMessage = BillingUtil.getDebugMessage(response, "BillingClient");
            } else {
                // This path passes API version 3 and no extra Bundle, so there is no debug message
                // to read.
                responseCode = client.service.consumePurchase(3, client.context.getPackageName(), purchaseToken);
                debugMessage = "";
            }
            // Zero counts as success; any other code, e.g. 6, goes to the event-logging branch.
            if (responseCode == 0) {
                BillingUtil.logVerbose("BillingClient", "Successfully consumed purchase.");
                // The app listener only logs the outcome
                GPayConsumeListener consumeListener = (GPayConsumeListener) responseListener;
                if (responseCode == 0) {
                    AppLog.log("GPayManager", "consumePurchase success");
                } else if (responseCode == 6) {
                    AppLog.log("GPayManager", "consumePurchase fail");
                }
            } else {
                // The log event is assembled with builders. copyOnWrite is called on a builder
                // before each setter, the result record is built before being attached to the
                // event, and the event is then built and logged with operation type 4.
                BillingUtil.logWarn("BillingClient", "Error consuming purchase with token. Response code: " + responseCode);
                BillingEventLogger eventLogger = client.eventLogger;
                MessageBuilder eventBuilder = BillingLogEvent.newBuilder();
                MessageBuilder resultBuilder = BillingResultLog.newBuilder();
                resultBuilder.copyOnWrite();
                BillingResultLog.setResponseCode((BillingResultLog) resultBuilder.instance, responseCode);
                resultBuilder.copyOnWrite();
                BillingResultLog.setDebugMessage((BillingResultLog) resultBuilder.instance, debugMessage);
                resultBuilder.copyOnWrite();
                BillingResultLog.setReason((BillingResultLog) resultBuilder.instance, 23);
                eventBuilder.copyOnWrite();
                BillingLogEvent.setResult((BillingLogEvent) eventBuilder.instance, (BillingResultLog) resultBuilder.build());
                eventBuilder.copyOnWrite();
                BillingLogEvent.setOperationType((BillingLogEvent) eventBuilder.instance, 4);
                eventLogger.log((BillingLogEvent) eventBuilder.build());
                GPayConsumeListener consumeListener = (GPayConsumeListener) responseListener;
                // Here the code is non-zero, so only code 6 adds an app log line; other codes are
                // recorded only by the event above.
                if (responseCode == 0) {
                    AppLog.log("GPayManager", "consumePurchase success");
                } else if (responseCode == 6) {
                    AppLog.log("GPayManager", "consumePurchase fail");
                }
               return null;
            }
        } catch (Exception e) {
            // Catches failures from either remote call or from reading the reply. The failure is
            // recorded by the event logger before the listener is told SERVICE_ERROR along with
            // the token being consumed.
            BillingUtil.logError("BillingClient", "Error consuming purchase!", e);
            BillingEventLogger eventLogger = client.eventLogger;
            BillingResult result = BillingResponse.SERVICE_ERROR;
            eventLogger.log(BillingLogEvent.failure(29, 4, result));
            ((GPayConsumeListener) responseListener).onConsumeResponse(result, purchaseToken);
        }
        return null;
    }
}
