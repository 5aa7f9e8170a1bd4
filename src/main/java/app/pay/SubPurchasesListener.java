/*
 * Handles a purchases-query result for a manager. Every purchase in PURCHASED state is
 * acknowledged through GooglePayManager.acknowledgePurchase. The manager's purchasedOrderCallback
 * hears, after each purchase is examined, the raw JSON of the latest purchased one seen so far, or
 * null. A failed or empty query gives one null report.
 */
package app.pay;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import app.logger.LogUtil;
import app.util.CommonUtils;

import java.util.List;

public class SubPurchasesListener implements PurchasesResponseListener {
    public final GooglePayManager manager;

    public SubPurchasesListener(GooglePayManager googlePayManager) {
        manager = googlePayManager;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        LogUtil.debug("GPayManager", "querySubPurchases result:getResponseCode = " + billingResult.getResponseCode());
        Purchase proVipPuchase = null;
        // A non-OK code and an empty list are handled the same way: a single null report, as if no
        // subscription exists.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !CommonUtils.isEmpty(list)) {

            for (Purchase purchase : list) {
                LogUtil.debug("GPayManager", "purchase detail toString: " + purchase.toString());
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    proVipPuchase = purchase;
                    // 确认订单
                    GooglePayManager.acknowledgePurchase(manager, purchase);
                    // 有购买
                } else {
                    LogUtil.debug("GPayManager", "querySubPurchases result: has sub,but no purchased");
                    // 有订阅但未购买
                }
                // This check sits inside the loop, so the callback fires once per purchase. For
                // [purchased A, pending B] it gets A's JSON twice; for [pending B, purchased A] it
                // gets null, then A's JSON.
                if (proVipPuchase != null) {
                    // 已经购买
                    if (manager.purchasedOrderCallback != null) {
                        manager.purchasedOrderCallback.accept(proVipPuchase.getOriginalJson());
                        LogUtil.debug("GPayManager", "isPurchased = " + true);
                    }
                } else {
                    if (manager.purchasedOrderCallback != null) {
                        manager.purchasedOrderCallback.accept(null);
                        LogUtil.debug("GPayManager", "isPurchased = " + false);
                    }
                }
            }
        } else {
            LogUtil.debug("GPayManager", "isPurchased = " + false);

            if (manager.purchasedOrderCallback != null) {
                manager.purchasedOrderCallback.accept(null);
            }
            LogUtil.debug("GPayManager", "querySubPurchases result: no sub");
            //无任何订阅
        }
    }
}
