package app.billing.purchase;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzu;

import app.billing.PurchaseSource;
import app.common.SharedHelpers;
import app.logger.LogUtil;
import app.pay.GooglePayManager;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import app.ui.listener.TwoArgCallback;
import app.util.CommonUtils;
import billing.core.e_2;
import billing.core.f0;
import billing.core.g0;
import billing.core.g_2;
import billing.core.q;
import d.e.a.b.e.e.l;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * 点击购买按钮
 */
public class BuyClickListener extends ThrottledClickListener {

    /**
     * The dialog supplies the selected SKU and the loaded SkuDetails list. The context must be an
     * Activity, because the billing flow casts it when the button is clicked.
     */
    public final SubscribeDialog dialog;
    public final Context context;

    public BuyClickListener(SubscribeDialog subscribeDialog, Context context) {
        dialog = subscribeDialog;
        this.context = context;
    }

    /**
     * Finds the SkuDetails whose getSku() equals the selected product id, then starts the Play
     * purchase flow. If nothing matches, it logs "click_sku_item_exception", dismisses the dialog
     * and shows an error snackbar.
     */
    @Override
    public void onThrottledClick(View v) {
        // With nothing selected the dialog just closes, and no analytics event is sent.
        if (dialog.selectedSku == null) {
            dialog.dismiss();
            return;
        }
        String selectedSkuId = dialog.selectedSku.getProductId();
        SkuDetails skuDetail = null;

        List<SkuDetails> skuDetails = dialog.skuDetails;
        // A null or empty list leaves skuDetail null, so the click takes the error branch. If ids
        // repeat, the first match wins.
        if (skuDetails != null && skuDetails.size() != 0) {
            for (SkuDetails detail : skuDetails) {
                if (selectedSkuId.equals(detail.getSku())) {
                    skuDetail = detail;
                    break;
                }
            }
        }

        if (skuDetail != null) {
            BundleCreator.Builder bundleCreator = new BundleCreator.Builder();
            bundleCreator.put("productId", dialog.selectedSku.getProductId());
            AnalyticsTracker.instance.logEventWithBundle("click_sku_item", bundleCreator);

            // Throws ClassCastException if context is not an Activity. The activity supplies the
            // intent checked for PROXY_PACKAGE and starts ProxyBillingActivity.
            final Activity activity = (Activity) context;

            // 支付回调
            TwoArgCallback<Boolean, String> callback = (isPurchased, msg) -> {
                // This callback runs later, from GooglePayManager, not during this click. It reads
                // dialog.selectedSku at that later time, so the reported productId is whatever is
                // selected when the result arrives.
                if (isPurchased) {
                    CommonUtils.setCurrentPurchasedSku(dialog.selectedSku);

                    // 用户激活时间
                    long tagNewUserActivateMillis = CommonUtils.getTagNewUserActivateMillis();
                    // 购买时间-（激活）用户注册时间= 时间差
                    double hours = ((System.currentTimeMillis() - tagNewUserActivateMillis) / 1000) / (60 * 60.0);
                    // Elapsed milliseconds are first cut to whole seconds, then divided by 3600.0.
                    // Example: 5,400,999 ms gives 5400 s, so hours = 1.5.
                    BundleCreator.Builder successBuilder = new BundleCreator.Builder();
                    successBuilder.put("productId", dialog.selectedSku.getProductId());
                    successBuilder.put("hours", hours);
                    successBuilder.put("from", PurchaseSource.defaultText);
                    AnalyticsTracker.instance.logEventWithBundle("purchase_success", successBuilder);

                    // Only success closes the dialog. After a failure it stays open, so another
                    // plan can be tried.
                    dialog.dismiss();
                } else {
                    BundleCreator.Builder bundleCreator1 = new BundleCreator.Builder();
                    bundleCreator1.put("productId", dialog.selectedSku.getProductId());
                    bundleCreator1.put("msg", msg);
                    AnalyticsTracker.instance.logEventWithBundle("purchase_failure", bundleCreator1);
                }
                // Runs on both paths, so a failed attempt stores false.
                CommonUtils.setHasPurchased(isPurchased);
            };

            // 发起 Google Play 购买流程
            GooglePayManager payManager = GooglePayManager.Holder.INSTANCE;
            LogUtil.debug("GPayManager", "launchBillingFlow");
            BillingClient billingClient = payManager.billingClient;
            // When the client is null or not ready, this click only calls connect(null) and
            // nothing is bought. The user has to tap again.
            if (billingClient != null && billingClient.isReady()) {
                // Both fields are set before launching. Any earlier callback is replaced, and the
                // result of this flow is tied to this SKU.
                payManager.currentSku = skuDetail.getSku();
                payManager.purchaseCallback = callback;
                // The list holds just the chosen SkuDetails. The checks below apply the rules for
                // several SKUs: the list is not empty, it has no null entries, and all SKUs share
                // one type and one e() value unless either side is play_pass_subs.
                ArrayList<SkuDetails> skuList = new ArrayList<>();
                skuList.add(skuDetail);
                boolean hasSkus = !skuList.isEmpty();
                if (!hasSkus) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if (!hasSkus) {
                    throw null;
                }
                if (skuList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                if (skuList.size() > 1) {
                    SkuDetails firstSku = skuList.get(0);
                    String firstType = firstSku.getType();
                    int size = skuList.size();
                    for (int i = 0; i < size; i++) {
                        SkuDetails other = skuList.get(i);
                        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                                && !firstType.equals(other.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String firstPackage = firstSku.e();
                    int packageCheckSize = skuList.size();
                    for (int i = 0; i < packageCheckSize; i++) {
                        SkuDetails other = skuList.get(i);
                        if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                                && !firstPackage.equals(other.e())) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                BillingFlowParams params = new BillingFlowParams();
                // params.a is true when the first SKU's e() is non-empty. A true value counts as
                // an extra parameter below, and a client with k false then rejects the purchase.
                params.a = hasSkus && !skuList.get(0).e().isEmpty();
                params.b = null;
                params.c = null;
                // Old-SKU data and an original external transaction id are mutually exclusive.
                // Neither is given here.
                int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldSku != 0 && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // A null token and zero modes mean no subscription replacement, so no
                // prorationMode key is written.
                BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                updateParams.a = null;
                updateParams.c = 0;
                updateParams.d = 0;
                updateParams.b = null;
                params.d = updateParams;
                params.f = new ArrayList<>(skuList);
                params.g = false;
                params.e = zzu.zzk();
                e_2 clientImpl = (e_2) payManager.billingClient;
                g_2 result;
                // Every path through this block assigns result. Failures break out early, which
                // skips the success value set at the end, and all paths meet at the log lines
                // after the block.
                launch:
                {
                    // Each failure below passes its own first argument to reportBillingError, so
                    // the failures can be told apart.
                    if (!clientImpl.isReady()) {
                        result = q.l;
                        SharedHelpers.reportBillingError(2, 2, result, clientImpl.f, clientImpl, result);
                    } else {
                        ArrayList<SkuDetails> flowSkus = new ArrayList<>();
                        flowSkus.addAll(params.f);
                        zzu productParamsList = params.e;
                        Iterator<SkuDetails> skuIterator = flowSkus.iterator();
                        SkuDetails firstFlowSku = skuIterator.hasNext() ? skuIterator.next() : null;
                        Iterator<?> productIterator = productParamsList.iterator();
                        BillingFlowParams.a productParams =
                                (BillingFlowParams.a) (productIterator.hasNext() ? productIterator.next() : null);
                        // flowSkus is a copy of params.f, which holds the SKU added above.
                        if (firstFlowSku == null) {
                            Objects.requireNonNull(productParams);
                            throw null;
                        }
                        String sku = firstFlowSku.getSku();
                        String skuType = firstFlowSku.getType();
                        // A "subs" SKU needs clientImpl.i. Without it the flow fails before any
                        // request is sent.
                        if (skuType.equals("subs") && !clientImpl.i) {
                            l.e("BillingClient", "Current client doesn't support subscriptions.");
                            result = q.n;
                            SharedHelpers.reportBillingError(9, 2, result, clientImpl.f, clientImpl, result);
                        } else {
                            BillingFlowParams.SubscriptionUpdateParams currentUpdateParams;
                            int hasExtraParams;
                            // hasExtraParams is 1 when any of b, c, d.b, either mode, params.a or
                            // params.g is set. With the values above, only params.a can make it 1.
                            if (params.b == null && params.c == null && (currentUpdateParams = params.d).b == null
                                    && currentUpdateParams.c == 0 && currentUpdateParams.d == 0 && !params.a && !params.g) {
                                hasExtraParams = 0;
                            } else {
                                hasExtraParams = 1;
                            }
                            // The support checks run in this order, and the first one that fails
                            // decides the result: extra params, then multi-item, then
                            // product-details list.
                            if (hasExtraParams != 0 && !clientImpl.k) {
                                l.e("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                result = q.h;
                                SharedHelpers.reportBillingError(18, 2, result, clientImpl.f, clientImpl, result);
                            } else if (flowSkus.size() > 1 && !clientImpl.p) {
                                l.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                result = q.o;
                                SharedHelpers.reportBillingError(19, 2, result, clientImpl.f, clientImpl, result);
                            } else if (!productParamsList.isEmpty() && !clientImpl.q_2) {
                                l.e("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                result = q.q;
                                SharedHelpers.reportBillingError(20, 2, result, clientImpl.f, clientImpl, result);
                            } else {
                                Future<?> future;
                                // With k true the request carries a full Bundle and an API
                                // version. Otherwise g0 sends only the SKU id and type.
                                if (clientImpl.k) {
                                    boolean enablePendingPurchases = clientImpl.l_2;
                                    boolean enableAlternativeBilling = clientImpl.s;
                                    String libraryVersion = clientImpl.b;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    BillingFlowParams.SubscriptionUpdateParams subscriptionParams = params.d;
                                    // A non-zero value in d wins over the one in c. If both are
                                    // zero the key is left out.
                                    int replaceMode = subscriptionParams.d;
                                    if (replaceMode != 0) {
                                        bundle.putInt("prorationMode", replaceMode);
                                    } else {
                                        int prorationMode = subscriptionParams.c;
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(params.b)) {
                                        bundle.putString("accountId", params.b);
                                    }
                                    if (!TextUtils.isEmpty(params.c)) {
                                        bundle.putString("obfuscatedProfileId", params.c);
                                    }
                                    if (params.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(params.d.a)) {
                                        bundle.putString("oldSkuPurchaseToken", params.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(params.d.b)) {
                                        bundle.putString("originalExternalTransactionId", params.d.b);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (enablePendingPurchases) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (enableAlternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    List<?> productList;
                                    if (!flowSkus.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        int hasOfferType = 0;
                                        boolean hasSerializedDocid = false;
                                        // Each offer list gets one entry per SKU, empty or not, so
                                        // index i always matches flowSkus[i]. A list is put in the
                                        // bundle only if some entry is non-empty. skuDetailsTokens
                                        // skips empty values, so it is not index-aligned.
                                        for (SkuDetails detail : flowSkus) {
                                            if (!detail.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(detail.b.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = detail.b.optString("offerIdToken");
                                            // Falls back to the snake_case key when the camelCase
                                            // one is missing or empty.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = detail.b.optString("offer_id_token");
                                            }
                                            String offerId = detail.b.optString("offer_id");
                                            // optInt yields 0 for a missing key, and 0 counts as
                                            // "no offer type".
                                            int offerType = detail.b.optInt("offer_type");
                                            String serializedDocid = detail.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0 ? 1 : 0;
                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }
                                        productList = productParamsList;
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocid) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        // The first SKU travels as the main sku argument. The rest
                                        // go in order into additionalSkus and additionalSkuTypes.
                                        // Example: SKUs A, B, C give sku = A and additionalSkus =
                                        // [B, C].
                                        if (flowSkus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(flowSkus.size() - 1);
                                            for (int i = 1; i < flowSkus.size(); i++) {
                                                additionalSkus.add(flowSkus.get(i).getSku());
                                                additionalSkuTypes.add(flowSkus.get(i).getType());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        productList = productParamsList;
                                        ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                                        ArrayList<String> productTokens = new ArrayList<>();
                                        ArrayList<String> productOfferTokens = new ArrayList<>();
                                        ArrayList<String> productDocids = new ArrayList<>();
                                        if (productList.size() > 0) {
                                            Objects.requireNonNull((BillingFlowParams.a) productList.get(0));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", productOfferTokens);
                                        if (!productTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", productTokens);
                                        }
                                        if (!productDocids.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", productDocids);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Sending offer id tokens needs clientImpl.n. Without it the
                                    // flow fails here, before any request.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.n) {
                                        result = q.p;
                                        SharedHelpers.reportBillingError(21, 2, result, clientImpl.f, clientImpl, result);
                                        break launch;
                                    }
                                    int hasSkuPackage;
                                    // hasSkuPackage records whether the first SKU's e() is
                                    // non-empty. It feeds the API version choice below.
                                    if (!TextUtils.isEmpty(firstFlowSku.e())) {
                                        bundle.putString("skuPackageName", firstFlowSku.e());
                                        hasSkuPackage = 1;
                                    } else {
                                        if (productParams != null) {
                                            throw null;
                                        }
                                        hasSkuPackage = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // The package and its versionName are added only when the
                                    // calling activity's intent has a non-empty PROXY_PACKAGE
                                    // extra. A package that is not installed is sent as the text
                                    // "package not found" instead of failing.
                                    Intent activityIntent = activity.getIntent();
                                    if (activityIntent == null) {
                                        l.e("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Picks the first case that applies: 17 when q_2 is set and
                                    // productList is non-empty; 15 when o is set and hasSkuPackage
                                    // is 1; 9 when l_2 is set; otherwise 6. Example: q_2 false, o
                                    // true and a package present give 15.
                                    int apiVersion = clientImpl.q_2 && !productList.isEmpty() ? 17
                                            : clientImpl.o && hasSkuPackage != 0 ? 15 : clientImpl.l_2 ? 9 : 6;
                                    // The same 5000 ms limit is passed here and used again in
                                    // future.get below.
                                    future = clientImpl.i(new f0(clientImpl, apiVersion, sku, skuType, params, bundle), 5000L, null, clientImpl.c);
                                } else {
                                    future = clientImpl.i(new g0(clientImpl, sku, skuType), 5000L, null, clientImpl.c);
                                }
                                try {
                                    // Blocks this click handler for up to 5000 ms.
                                    // TimeoutException or CancellationException is reported with
                                    // code 4; any other exception with code 5.
                                    Bundle responseBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = l.a(responseBundle, "BillingClient");
                                    String debugMessage = l.c(responseBundle, "BillingClient");
                                    // A non-zero code is passed on as a new g_2 carrying that code
                                    // and the debug message.
                                    if (responseCode != 0) {
                                        l.e("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        result = new g_2();
                                        result.a = responseCode;
                                        result.b = debugMessage;
                                        clientImpl.f.a(AppCompatDelegateImpl.h_2.F0(3, 2, result));
                                        clientImpl.f(result);
                                        break launch;
                                    }
                                    // The buy intent from the response is started through
                                    // ProxyBillingActivity. The callback stored above is not
                                    // called from this method.
                                    Intent proxyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    proxyIntent.putExtra("BUY_INTENT", (PendingIntent) responseBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(proxyIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    l.f("BillingClient",
                                            "Time out while launching billing flow. Try to reconnect", e);
                                    result = q.m;
                                    SharedHelpers.reportBillingError(4, 2, result, clientImpl.f, clientImpl, result);
                                    break launch;
                                } catch (Exception e) {
                                    l.f("BillingClient",
                                            "Exception while launching billing flow. Try to reconnect", e);
                                    result = q.l;
                                    SharedHelpers.reportBillingError(5, 2, result, clientImpl.f, clientImpl, result);
                                    break launch;
                                }
                                // This value is reached only after startActivity returned without
                                // throwing.
                                result = q.k;
                            }
                        }
                    }
                }
                // The result is only logged. Failures here neither close the dialog nor call the
                // stored callback.
                int responseCode = result.a;
                String debugMessage = result.b;
                LogUtil.debug("GPayManager", "launchBillingFlow: responseCode =" + responseCode);
                LogUtil.debug("GPayManager", "launchBillingFlow: msg =" + debugMessage);
            } else {
                payManager.connect(null);
            }

        } else {
            // Logs "click_sku_item_exception" with a fixed message, then closes the dialog and
            // shows a snackbar saying the product info could not be loaded.
            LogUtil.debug("SubscribeDialog", "skuDetail is null");
            BundleCreator.Builder bundleCreator2 = new BundleCreator.Builder();
            bundleCreator2.put("productId", dialog.selectedSku.getProductId());
            bundleCreator2.put("msg", "skuDetail is null");
            AnalyticsTracker.instance.logEventWithBundle("click_sku_item_exception", bundleCreator2);

            // 启动付款流程失败
            dialog.dismiss();
            // 提示错误
            CommonUtils.showErrorSnackbar(v.findViewById(R.id.ll_content), InsApplication.appContext.getString(R.string.can_not_get_product_info));
        }
    }
}
