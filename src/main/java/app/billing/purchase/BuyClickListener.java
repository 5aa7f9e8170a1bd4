/*
 * Starts a Google Play purchase for the SKU picked in SubscribeDialog. A tap matches the dialog's
 * selectedSku product id against the dialog's loaded SkuDetails list and logs a click event. It
 * then stores the SKU id and a result callback on the shared GooglePayManager singleton and
 * launches the billing flow. Later, the callback records the purchase flag, logs success or
 * failure, and dismisses the dialog on success. If no details match, the dialog closes with an
 * error snackbar. If the billing client is not ready, a reconnect is requested and nothing else
 * happens.
 */
package app.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

import app.logger.LogUtil;
import app.pay.GooglePayManager;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import app.ui.listener.TwoArgCallback;
import app.util.CommonUtils;
import app.util.InsCommonUtils;

import java.util.List;

import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * 点击购买按钮
 */
public class BuyClickListener extends ThrottledClickListener {

    public final SubscribeDialog dialog;
    public final Context context;

    public BuyClickListener(SubscribeDialog subscribeDialog, Context context) {
        dialog = subscribeDialog;
        this.context = context;
    }

    @Override
    public void onThrottledClick(View v) {
        // With nothing selected there is nothing to buy, so the dialog simply closes.
        if (dialog.selectedSku == null) {
            dialog.dismiss();
            return;
        }
        String selectedSkuId = dialog.selectedSku.getProductId();
        SkuDetails skuDetail = null;

        List<SkuDetails> skuDetails = dialog.skuDetails;
        // This is a linear search by id, and the first match wins. A null or empty list, or one
        // with no matching id, leaves skuDetail null and leads to the error branch.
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

            // The context must be an Activity, because launchBillingFlow needs one. Any other
            // Context makes this cast throw ClassCastException.
            final Activity activity = (Activity) context;

            // 支付回调
            TwoArgCallback<Boolean, String> callback = new TwoArgCallback<Boolean, String>() {
                @Override
                public void accept(Boolean isPurchased, String msg) {
                    // dialog.selectedSku is read when this callback runs, not when the button was
                    // pressed. A selection changed in between is what gets recorded.
                    if (isPurchased) {
                        CommonUtils.setCurrentPurchasedSku(dialog.selectedSku);

                        // 用户激活时间
                        long tagNewUserActivateMillis = CommonUtils.getTagNewUserActivateMillis();
                        // 购买时间-（激活）用户注册时间= 时间差
                        double hours = ((System.currentTimeMillis() - tagNewUserActivateMillis) / 1000) / (60 * 60.0);
                        // hours is whole seconds since activation divided by 3600.0. For example,
                        // 5,400,500 ms elapsed gives 5400 s, which is 1.5 hours.
                        BundleCreator.Builder successBuilder = new BundleCreator.Builder();
                        successBuilder.put("productId", dialog.selectedSku.getProductId());
                        successBuilder.put("hours", hours);
                        successBuilder.put("from", InsCommonUtils.defaultText);
                        AnalyticsTracker.instance.logEventWithBundle("purchase_success", successBuilder);

                        dialog.dismiss();
                    } else {
                        BundleCreator.Builder bundleCreator1 = new BundleCreator.Builder();
                        bundleCreator1.put("productId", dialog.selectedSku.getProductId());
                        bundleCreator1.put("msg", msg);
                        AnalyticsTracker.instance.logEventWithBundle("purchase_failure", bundleCreator1);
                    }
                    // The flag is written on both outcomes, so a failed purchase sets it to false.
                    CommonUtils.setHasPurchased(isPurchased);
                }
            };

            // 发起 Google Play 购买流程
            GooglePayManager payManager = GooglePayManager.SingletonHolder.INSTANCE;
            LogUtil.debug("GPayManager", "launchBillingFlow");
            BillingClient billingClient = payManager.billingClient;
            // The flow is launched only on a connected, ready client. Otherwise
            // connectGooglePay(null) is called with no follow-up, so this tap buys nothing.
            if (billingClient != null && billingClient.isReady()) {
                // Both values are set before the launch. Each tap replaces them on the shared
                // manager, so only the latest click's SKU and callback are held.
                payManager.currentSkuId = skuDetail.getSku();
                payManager.purchaseCallback = callback;
                // The library checks the chosen SkuDetails and starts its purchase screen.
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build();
                BillingResult result = billingClient.launchBillingFlow(activity, params);
                // The result is only logged here. A refusal from the store reaches the stored
                // callback through the purchases listener; the dialog stays open.
                int responseCode = result.getResponseCode();
                String debugMessage = result.getDebugMessage();
                LogUtil.debug("GPayManager", "launchBillingFlow: responseCode =" + responseCode);
                LogUtil.debug("GPayManager", "launchBillingFlow: msg =" + debugMessage);
            } else {
                payManager.connectGooglePay(null);
            }

        } else {
            // This branch runs when the details list is null or empty, or holds no entry with the
            // selected id. The snackbar anchor is looked up under the clicked view.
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
