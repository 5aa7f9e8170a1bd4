package billing.core;

import android.content.Context;

import app.pay.GPayHelper;

import billing.internal.BillingService;

/**
 * What the copied request callables read from their billing client: the service they call, the
 * app's context and library version, the event logger, whether the service takes extra params,
 * and the purchases-updated listener the broadcast receiver holds.
 */
public class BillingClientImpl {
    public BillingService service;
    public Context context;
    public String version;
    public BillingEventLogger eventLogger;
    public boolean supportsExtraParams;
    public BroadcastManager broadcastManager;

    public static class BroadcastManager {
        public Receiver receiver;
    }

    public static class Receiver {
        public GPayHelper.PurchasesUpdatedListener listener;
    }
}
