/*
 * Callback that receives one parsed Purchase2 per call.
 */
package billing.core;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzd;

public interface PurchaseListener {
    @zzd
    void onPurchase(@NonNull Purchase2 purchase2);
}
