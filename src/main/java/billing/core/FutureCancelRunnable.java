/*
 * Cancels a still-running Future, interrupting its thread, and then runs an optional follow-up
 * action.
 */
package billing.core;

import billing.internal.BillingUtil;

import java.util.concurrent.Future;

public final class FutureCancelRunnable implements Runnable {
    public final Future future;
    public final Runnable onCancel;

    public FutureCancelRunnable(Future future, Runnable runnable) {
        this.future = future;
        this.onCancel = runnable;
    }

    @Override
    public final void run() {
        Future future = this.future;
        Runnable runnable = this.onCancel;
        // A task that already finished or was cancelled is left alone, so calling run again after
        // a cancellation does nothing. A null follow-up is skipped.
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            BillingUtil.logWarn("BillingClient", "Async task is taking too long, cancel it!");
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
