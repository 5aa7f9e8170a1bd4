/*
 * Callback for a purchases query: it receives the outcome as a BillingResult plus the list of
 * purchases, both declared non-null.
 */
package billing.core;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list);
}
