/*
 * Groups two callback interfaces, each pairing a BillingResult with the purchases or records it
 * concerns.
 */
package app.pay;

import com.android.billingclient.api.Purchase;

import billing.core.BillingResult;
import billing.core.ErrorListener;

import java.util.List;

/**
 * The app's listeners for the copied billing client's results.
 */
public class GPayHelper {

    /**
     * BillingClientImpl's receiver holds one of these to hand on purchase updates.
     */
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
    }

    public interface ResultCallback extends ErrorListener {
        void onResult(BillingResult billingResult, List<?> records);
    }
}
