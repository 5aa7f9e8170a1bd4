package billing.core;

import app.logger.LogUtil;

import billing.internal.BillingLogEvent;

/**
 * Records the client's billing log events (to the log).
 */
public class BillingEventLogger {
    public void log(BillingLogEvent event) {
        LogUtil.debug("BillingClient", "event " + event);
    }
}
