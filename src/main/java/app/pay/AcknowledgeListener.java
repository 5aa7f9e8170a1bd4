/*
 * Receives the result of a Play Billing acknowledge request for one purchase and reports it. Each
 * response is logged. It is then sent to analytics as a success or failure event that carries the
 * order id and the purchase's raw JSON. GooglePayManager's direct acknowledge path creates one
 * instance per request, with the purchase data already taken out of the Purchase.
 */
package app.pay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    /**
     * The order id and raw purchase JSON are captured when the listener is built, because the
     * BillingResult passed to the callback carries neither.
     */
    public final String googlePayOrderId;
    public final String originalJson;

    public AcknowledgeListener(GooglePayManager googlePayManager, String googlePayOrderId, String originalJson) {
        this.googlePayOrderId = googlePayOrderId;
        this.originalJson = originalJson;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        int code = billingResult.getResponseCode();
        LogUtil.debug("GPayManager", "onAcknowledgePurchaseResponse code = " + code);
        LogUtil.debug("GPayManager", "onAcknowledgePurchaseResponse googlePayOrderId = " + googlePayOrderId);
        LogUtil.debug("GPayManager", "onAcknowledgePurchaseResponse originalJson = " + originalJson);
        // Only the OK code counts as success; every other response code ends up in the failure
        // event with the same two fields.
        if (code == BillingClient.BillingResponseCode.OK) {
            LogUtil.debug("GPayManager", "onAcknowledgePurchaseResponse success");
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("googlePayOrderId", googlePayOrderId);
            builder.put("originalJson", originalJson);
            AnalyticsTracker.instance.logEventWithBundle("acknowledge_purchase_success",builder);
        } else {
            LogUtil.debug("GPayManager", "onAcknowledgePurchaseResponse fail");
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("googlePayOrderId", googlePayOrderId);
            builder.put("originalJson", originalJson);
            AnalyticsTracker.instance.logEventWithBundle("acknowledge_purchase_failure",builder);
        }
    }
}
