/*
 * Callback pair for billing connection setup: one call reports the setup result, the other a lost
 * service connection.
 */
package billing.core;

import androidx.annotation.NonNull;

public interface BillingSetupListener {
    void onServiceDisconnected();

    void onSetupFinished(@NonNull BillingResult billingResult);
}
