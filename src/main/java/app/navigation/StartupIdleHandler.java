/*
 * Runs when the main message queue goes idle to start billing. It builds the BillingClient on the
 * shared GooglePayManager if none exists, then connects, passing a callback that queries
 * subscription purchases once connected. That query reports to SubPurchasesListener, with a
 * PurchaseResultHandler stored as the manager's purchasedOrderCallback. If the client is not ready
 * when the callback fires, it requests a new connection without a callback instead.
 */
package app.navigation;

import android.content.Context;
import android.os.MessageQueue;

import com.android.billingclient.api.BillingClient;

import app.billing.purchase.InstanceHolder;
import app.billing.purchase.PurchaseResultHandler;
import app.logger.LogUtil;
import app.pay.GooglePayManager;
import app.pay.SubPurchasesListener;
import app.ui.listener.OneArgCallback;

import com.android.billingclient.api.PurchasesUpdatedListener;

import me.analy.in.InsApplication;
import me.analy.in.tab.HomeActivity;

/**
 * Call in IdleHandler.queueIdle(). called when messageQueue.next() have no msg to handle and return null
 */
public class StartupIdleHandler implements MessageQueue.IdleHandler {

    public StartupIdleHandler(HomeActivity activity) {
    }

    @Override
    public boolean queueIdle() {
        LogUtil.info("Logger", "initThirdPartSDK initGPay");
        Context context = InsApplication.instance;

        OneArgCallback onConnectGPaySuccess = new OneArgCallback() {
            @Override
            public void accept(Object success) {

                LogUtil.info("Logger", "initThirdPartSDK tryToConnectGooglePay success");

                InstanceHolder instanceHolder = InstanceHolder.Holder.instance;
                GooglePayManager manager = GooglePayManager.SingletonHolder.INSTANCE;
                PurchaseResultHandler resultHandler = new PurchaseResultHandler(instanceHolder);
                LogUtil.debug("GPayManager", "querySubPurchases start");
                BillingClient billingClient = manager.billingClient;
                // purchasedOrderCallback is set before the query starts; queryPurchasesAsync with
                // "subs" asks for subscription purchases only.
                if (billingClient != null && billingClient.isReady()) {
                    manager.purchasedOrderCallback = resultHandler;
                    manager.billingClient.queryPurchasesAsync("subs", new SubPurchasesListener(manager));
                } else {
                    LogUtil.debug("GPayManager", "querySubPurchases start connectGooglePay");
                    manager.connectGooglePay(null);
                }
            }
        };

        GooglePayManager manager = GooglePayManager.SingletonHolder.INSTANCE;
        // The client is built only while the manager has none; otherwise the existing client is
        // reused.
        if (manager.billingClient == null) {
            Context applicationContext = context.getApplicationContext();
            PurchasesUpdatedListener purchasesUpdatedListener = manager.purchasesUpdatedListener;
            BillingClient.Builder clientParams = BillingClient.newBuilder(applicationContext).enablePendingPurchases();
            // A null application context or a null purchasesUpdatedListener throws
            // IllegalArgumentException here, leaving billingClient null.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (purchasesUpdatedListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            manager.billingClient = clientParams.setListener(purchasesUpdatedListener).build();
        }
        // Connect is requested whether the client was just built or already existed.
        GooglePayManager.SingletonHolder.INSTANCE.connectGooglePay(onConnectGPaySuccess);

        // Returning false removes this handler from the queue, so the work runs only at the first
        // idle moment after registration.
        return false;
    }

}
