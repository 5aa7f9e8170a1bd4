package billing.core;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.internal.play_billing.zzu;

/**
 * Logs a TIMEOUT event, then reports TIMEOUT. The list argument, declared non-null by the
 * listener, comes from zzu.zzk().
 */
public final class QueryPurchasesTimeoutRunnable implements Runnable {
    public final BillingClientImpl billingClient;
    public final PurchasesResponseListener listener;

    public QueryPurchasesTimeoutRunnable(BillingClientImpl billingClient, PurchasesResponseListener purchasesResponseListener) {
        this.billingClient = billingClient;
        this.listener = purchasesResponseListener;
    }

    @Override
    public final void run() {
        this.billingClient.eventLogger.log(AppCompatDelegateImpl.h_2.F0(24, 9, BillingResponse.TIMEOUT));
        this.listener.onPurchasesResponse(BillingResponse.TIMEOUT, zzu.zzk());
    }
}
