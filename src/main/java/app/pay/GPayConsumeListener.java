package app.pay;

import billing.core.BillingResult;
import billing.core.ConsumeResponseListener;

/**
 * The app's listener for a consume request's result.
 */
public interface GPayConsumeListener extends ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
