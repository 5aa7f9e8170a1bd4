/*
 * Puts off acknowledging a purchase until the billing connection is up. GooglePayManager passes an
 * instance to startConnection when its client exists but is not ready. When setup finishes, the
 * purchase is acknowledged through the manager's shared billingClient if it is purchased and not
 * yet acknowledged. Unlike the direct path, the outcome is only logged, with no analytics event.
 */
package app.pay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.logger.LogUtil;

public class AcknowledgeOnBillingSetup implements BillingClientStateListener {
    public final GooglePayManager manager;
    public final Purchase purchase;

    public AcknowledgeOnBillingSetup(GooglePayManager googlePayManager, Purchase purchase) {
        this.manager = googlePayManager;
        this.purchase = purchase;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // The setup result code is not checked; the acknowledge call is attempted anyway, and its
        // own response code shows whether it failed.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            {
                if (!purchase.isAcknowledged()) {
                    // Acknowledge purchase
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    manager.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                            int code = billingResult.getResponseCode();
                            LogUtil.debug("GPayManager", "onAcknowledgePurchaseResponse code = " + code);
                            if (code == BillingClient.BillingResponseCode.OK) {
                                LogUtil.debug("GPayManager", "onAcknowledgePurchaseResponse success");
                            } else {
                                LogUtil.debug("GPayManager", "onAcknowledgePurchaseResponse fail");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * A disconnect is ignored, so the purchase stays unacknowledged until a later pass, such as a
     * purchases query, acknowledges it again.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }
}
