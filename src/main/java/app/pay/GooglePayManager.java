/*
 * Runs Google Play subscription billing through one shared instance and its billingClient, which
 * must be set before any call has an effect. connectGooglePay starts the connection and, on
 * success, prefetches SKU details. querySkuDetails picks subscription ids by the stored country,
 * caches the returned details and hands them to a callback. purchasesUpdatedListener checks each
 * purchase result against currentSkuId and reports it to purchaseCallback. It then acknowledges
 * purchased items through acknowledgePurchase, which acknowledges at once or waits for a
 * connection. The callback fields are shared mutable state holding one target of each kind;
 * resetCallbacks clears the dialog-facing ones.
 */
package app.pay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.cache.KvStore;
import app.global.AppGlobals;
import app.config.RemoteConfigHelper;
import app.logger.LogUtil;
import app.ui.listener.OneArgCallback;
import app.ui.listener.TwoArgCallback;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Google Play 订阅支付管理
 */
public class GooglePayManager {

    /**
     * 构建单例对象
     */
    public static class SingletonHolder {
        /**
         * Created the first time SingletonHolder is touched; connectGooglePay's setup listener
         * also reaches the manager through this field.
         */
        public static GooglePayManager INSTANCE = new GooglePayManager();
    }

    /**
     * Gets one (success, detail) pair per purchase from purchasesUpdatedListener; detail is the
     * raw purchase JSON on success, or a string with a numeric prefix on failure.
     */
    public TwoArgCallback<Boolean, String> purchaseCallback;
    /**
     * Holds the last non-empty SKU detail list; once it is filled, querySkuDetails answers from it
     * without asking Play again.
     */
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
    public BillingClient billingClient;
    /**
     * Target of the async SKU query; it is kept in a field so resetCallbacks can cut off a late
     * answer, and each ready-client query overwrites it.
     */
    public OneArgCallback<List<SkuDetails>> skuDetailsCallback;

    /**
     * A purchase is accepted only when one of its SKUs equals this id; while it is empty, no
     * purchase matches and every result reports failure with prefix 0_.
     */
    public String currentSkuId = "";
    /**
     * SubPurchasesListener reports through this: the owned purchase's JSON, or null when none is
     * found.
     */
    public OneArgCallback<String> purchasedOrderCallback;

    /**
     * Called once per connection attempt; when it is null, a successful setup also skips the SKU
     * prefetch.
     */
    public OneArgCallback<Boolean> connectCallback;

    /**
     * Drops the callbacks a closed subscribe dialog left, so a late result reaches no dialog.
     */
    public void resetCallbacks() {
        purchaseCallback = null;
        skuDetailsCallback = null;
    }

    /**
     * Answers in one of three ways. From the cache, posted to the main handler. With null at once
     * while a reconnect starts, when the client is missing or not ready. Or from an async
     * subscription query, where a failure or an empty result also gives null.
     */
    public void querySkuDetails(final OneArgCallback<List<SkuDetails>> commonCallback) {
        // On a cache hit the callback is posted rather than called inline, so it always runs
        // later, on the handler's thread.
        if (skuDetailsList.size() != 0) {
            LogUtil.debug("GPayManager", "querySkuDetails size !=  0");
            AppGlobals.HandlerHolder.handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.debug("GPayManager", "querySkuDetails commonCallback");
                    if (commonCallback != null) {
                        commonCallback.accept(skuDetailsList);
                    }
                }
            });
            return;
        }
        LogUtil.debug("GPayManager", "querySkuDetails size ==  0");
        // The caller gets null before the reconnect even starts. connectGooglePay(null) also
        // replaces any earlier connectCallback with null, so this reconnect does no prefetch.
        if (billingClient == null || !billingClient.isReady()) {
            //未连接,重试连接
            if (commonCallback != null) {
                commonCallback.accept(null);
            }
            LogUtil.debug("GPayManager", "queryRemotePurchases start,mBillingClient is not Ready ");
            connectGooglePay(null);
        } else {
            skuDetailsCallback = commonCallback;
            LogUtil.debug("GPayManager", "queryRemotePurchases start,mBillingClient isReady ");

            List<String> skuList = new ArrayList<>();

            String mkCuntryName = KvStore.InstanceHolder.instance.getString("mk_country_name", "");
            LogUtil.debug("GPayUtils", "country = " + mkCuntryName);
            // Exact string match of the stored country name against the HighIncomeCountries list;
            // the result picks the remote SKU list and the fallback tier.
            boolean isHighIncomeCountry = Arrays.asList(HighIncomeCountries.countries).contains(mkCuntryName);
            if (isHighIncomeCountry) {
                LogUtil.debug("GPayUtils", "is hisHighIncomeCountry");
            } else {
                LogUtil.debug("GPayUtils", "is not hisHighIncomeCountry");
            }
            // Remote config supplies the SKU ids for each income group; if that list is empty, the
            // three hard-coded ids below are queried instead.
            List<String> subIdSet = isHighIncomeCountry ? RemoteConfigHelper.Holder.INSTANCE.getGPayRemoteConfig().getHighQuerySkus() : RemoteConfigHelper.Holder.INSTANCE.getGPayRemoteConfig().getLowQuerySkus();
            if (CommonUtils.isEmpty(subIdSet)) {
                if (isHighIncomeCountry) {
                    skuList.add("1_year_8.9");
                    skuList.add("6_month_5.9");
                    skuList.add("1_month_2.9");
                } else {
                    skuList.add("1_year_4.9");
                    skuList.add("6_month_2.9");
                    skuList.add("1_month_1.2");
                }
            } else {
                for (Object element : subIdSet) {
                    skuList.add((String) element);
                }
            }
            SkuDetailsParams skuParams = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.SUBS)
                    .build();
            //从 Google Play 结算系统查询指定商品的详细信息列表
            billingClient.querySkuDetailsAsync(skuParams, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skus) {
                    LogUtil.debug("GPayManager", "onSkuDetailsResponse code =" + billingResult.getResponseCode());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // An OK result with no matching SKUs is treated like a failure. Null goes
                        // straight to the callback on the listener's thread, not posted, and the
                        // cache keeps its old contents.
                        if (CommonUtils.isEmpty(skus)) {
                            LogUtil.debug("GPayManager", "querySkuDetails no this Sku");
                            if (skuDetailsCallback != null) {
                                skuDetailsCallback.accept(null);
                            }
                        } else {
                            //执行到这里返回成功
                            LogUtil.debug("GPayManager", "querySkuDetails size = " + skus.size());
                            // The cache is replaced as a whole, so later calls get exactly this
                            // response's list.
                            skuDetailsList.clear();
                            skuDetailsList.addAll(skus);
                            // 从work 线程到ui 线程
                            AppGlobals.HandlerHolder.handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.debug("GPayManager", "querySkuDetails commonCallback");
                                    // The field is read when the Runnable runs, not when it is
                                    // posted, so a resetCallbacks in between drops this result.
                                    if (skuDetailsCallback != null) {
                                        skuDetailsCallback.accept(skuDetailsList);
                                    }
                                }
                            });
                        }
                    } else {
                        LogUtil.debug("GPayManager", "querySkuDetails fail msg =  " + billingResult.getDebugMessage());
                        if (skuDetailsCallback != null) {
                            skuDetailsCallback.accept(null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles every purchase-flow result. Failure details carry a prefix: 0_ means a purchased
     * item did not match currentSkuId or its order id lacked the GPA. start; 1_ means a purchase
     * not in PURCHASED state; 2_ means a non-OK code with purchases present; 3_ means no
     * purchases.
     */
    public PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<com.android.billingclient.api.Purchase> purchases) {

            int responseCode = billingResult.getResponseCode();
            LogUtil.debug("GPayManager", "mPurchasesUpdatedListener:  getResponseCode= " + responseCode);
            String msg = billingResult.getDebugMessage();
            LogUtil.debug("GPayManager", "mPurchasesUpdatedListener: msg = " + msg);
            LogUtil.debug("GPayManager", "mPurchasesUpdatedListener: mCurrentSKuProductId = " + currentSkuId);
            if (!CommonUtils.isEmpty(purchases)) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (purchaseCallback != null) {
                        // The callback is called once per purchase, so a list of two purchases
                        // yields two results.
                        for (com.android.billingclient.api.Purchase purchase : purchases) {
                            if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {

                                //成功后回调到这里
                                List<String> skus = purchase.getSkus();
                                boolean vailSku = false;
                                String productIds = "";
                                for (String productId : skus) {
                                    productIds = productIds + "_" + productId;
                                    // Valid only if some SKU equals currentSkuId and the order id
                                    // starts with GPA.; for example, SKUs [1_month_1.2] with
                                    // currentSkuId 1_month_1.2 pass the first test.
                                    if (!TextUtils.isEmpty(currentSkuId) && currentSkuId.equals(productId)) {
                                        if (purchase.getOrderId().startsWith("GPA.")) {
                                            LogUtil.debug("GPayManager", "mPurchasesUpdatedListener: productId = " + productId);
                                            vailSku = true;
                                        }
                                    }
                                }
                                if (vailSku) {
                                    purchaseCallback.accept(true, purchase.getOriginalJson());
                                } else {
                                    // 购买商品和要购买的商品不匹配
                                    purchaseCallback.accept(false, "0_" + purchase.getOriginalJson());
                                }
                            } else {
                                purchaseCallback.accept(false, "1_" + msg);
                            }
                        }
                    }
                    // 确认已购买的订单
                    for (com.android.billingclient.api.Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
                            LogUtil.debug("GPayManager", "Purchase success ");
                            String orderId = purchase.getOrderId();
                            String purchaseToken = purchase.getPurchaseToken();
                            acknowledgePurchase(GooglePayManager.this, purchase);
                        }
                    }
                } else {
                    if (purchaseCallback != null) {
                        purchaseCallback.accept(false, "2_" + msg);
                    }
                    LogUtil.debug("GPayManager", "mPurchasesUpdatedListener list is empty ");
                }
            } else {
                // Null or empty list: the callback hears 3_ plus the debug message for any code, a
                // user cancel included.
                if (purchaseCallback != null) {
                    purchaseCallback.accept(false, "3_" + msg);
                }
                if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    LogUtil.debug("GPayManager", "google pay cancel ");

                } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    // 已经订阅
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new InAppPurchasesListener(GooglePayManager.this));
                }
            }
        }
    };

    /**
     * Static and given the manager explicitly, so listener classes can call it. A ready client
     * acknowledges now; a client that is not ready connects first through
     * AcknowledgeOnBillingSetup; a null client does nothing.
     */
    public static void acknowledgePurchase(GooglePayManager googlePayManager, com.android.billingclient.api.Purchase purchase) {
        if (googlePayManager.billingClient != null && googlePayManager.billingClient.isReady()) {
            acknowledgeCallActually(googlePayManager, purchase);
        } else {
            AcknowledgeOnBillingSetup acknowledgeOnBillingSetup = new AcknowledgeOnBillingSetup(googlePayManager, purchase);
            if (googlePayManager.billingClient != null) {
                if (!googlePayManager.billingClient.isReady()) {
                    googlePayManager.billingClient.startConnection(acknowledgeOnBillingSetup);
                }
            }
        }
    }

    /**
     * Sends a request only for a PURCHASED purchase that is not yet acknowledged. The order id and
     * JSON go to AcknowledgeListener so its analytics event can name the order.
     */
    private static void acknowledgeCallActually(GooglePayManager googlePayManager, com.android.billingclient.api.Purchase p) {
        String googlePayOrderId = p.getOrderId();
        String purchaseToken = p.getPurchaseToken();
        String originalJson = p.getOriginalJson();
        LogUtil.debug("GPayManager", "acknowledgePurchasedSub detail Info" + p.toString());
        if (p.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED) {
            if (!p.isAcknowledged()) {
                LogUtil.debug("GPayManager", "not acknowledgePurchase");
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build();
                googlePayManager.billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeListener(googlePayManager, googlePayOrderId, originalJson));
            } else {
                LogUtil.debug("GPayManager", "Has acknowledgePurchase");
            }
        }
    }

    /**
     * Replaces connectCallback, then connects only when a client exists and is not ready; if the
     * client is null or already ready, the callback never fires.
     */
    public void connectGooglePay(final OneArgCallback<Boolean> commonCallback) {
        connectCallback = commonCallback;
        BillingClientStateListener billingSetupListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                LogUtil.debug("GPayManager", "onBillingSetupFinished: code=" + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (connectCallback != null) {
                        connectCallback.accept(true);
                        // After a successful setup, fills the SKU cache through the singleton; the
                        // callback above is told about the connection before the SKU query is
                        // sent.
                        SingletonHolder.INSTANCE.querySkuDetails(null);
                    }
                } else {
                    String msg = ("onBillingSetupFinished, error message =" + billingResult.getDebugMessage());
                    LogUtil.debug("GPayManager", msg);
                    if (connectCallback != null) {
                        connectCallback.accept(false);
                    }
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; once the client is no longer ready, the next uncached
                // querySkuDetails or acknowledgePurchase call starts a new connection.
                LogUtil.debug("GPayManager", "connectGooglePay onBillingServiceDisconnected");

            }
        };
        if (billingClient != null) {
            if (!billingClient.isReady()) {
                billingClient.startConnection(billingSetupListener);
            }
        }
    }
}
