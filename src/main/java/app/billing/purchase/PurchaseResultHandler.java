/*
 * Turns a purchase JSON string into stored purchase state: any non-empty string marks a purchase,
 * and a parsed purchase gets a ShowSkus filled by applyText according to the period in its product
 * id, which is then saved as the current purchased SKU.
 */
package app.billing.purchase;

import android.text.TextUtils;

import java.util.Objects;

import app.ui.listener.OneArgCallback;

import app.util.CommonUtils;

import common.reporting.BillingReporter;

import me.analy.in.InsApplication;
import me.analy.in.commom.pay.CustomPurchase;
import me.lib.bsi.service.config.data.ShowSkus;

public class PurchaseResultHandler extends OneArgCallback {

    public final InstanceHolder handler;

    public PurchaseResultHandler(InstanceHolder handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Object o) {
        // Any non-String argument throws ClassCastException.
        String json = (String) o;
        if (!TextUtils.isEmpty(json)) {
            // The flag is set before parsing, so it stays true even if fromJson yields null.
            CommonUtils.setHasPurchased(true);

            // Throws NullPointerException here when the handler is null.
            Objects.requireNonNull(handler);
            CustomPurchase purchase = CommonUtils.fromJson(json, CustomPurchase.class);

            ShowSkus skus = null;
            if (purchase != null) {
                skus = new ShowSkus();
                String productId = purchase.getProductId();

                // Matching is by substring and the first hit wins. An id with none of the periods
                // still saves the fresh ShowSkus, untouched by applyText.
                if (productId.contains("1_week")) {
                    BillingReporter.applyText(InsApplication.appContext, 2131755241, skus);
                } else if (productId.contains("1_month")) {
                    BillingReporter.applyText(InsApplication.appContext, 2131755136, skus);
                } else if (productId.contains("3_month")) {
                    BillingReporter.applyText(InsApplication.appContext, 2131755137, skus);
                } else if (productId.contains("6_month")) {
                    BillingReporter.applyText(InsApplication.appContext, 2131755138, skus);
                } else if (productId.contains("1_year")) {
                    BillingReporter.applyText(InsApplication.appContext, 2131755245, skus);
                }
            }

            if (skus != null)
                CommonUtils.setCurrentPurchasedSku(skus);
        } else {
            CommonUtils.setHasPurchased(false);
        }
    }
}
