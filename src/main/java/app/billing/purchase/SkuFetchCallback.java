/*
 * Handles the result of the SKU query that SubscribeDialog starts. A non-empty list replaces the
 * dialog's skuDetails and skus, with each entry converted by mapToShowSku against the monthly
 * reference price, then sorted by price and handed to the adapter. An empty result leaves the
 * dialog's lists as they were, logs a failure event and shows an error snackbar on the dialog's
 * view.
 */
package app.billing.purchase;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.OneArgCallback;
import app.util.CommonUtils;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bsi.service.config.data.ShowSkus;

public class SkuFetchCallback extends OneArgCallback {
    public final SubscribeDialog dialog;
    public final View view;

    public SkuFetchCallback(SubscribeDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    /**
     * Builds the displayed SKU list from the fetched SkuDetails, keeping the previous selection position.
     */
    @Override
    public void accept(Object data) {
        List<SkuDetails> skuDetailsList = (List<SkuDetails>) data;
        LogUtil.d(SubscribeDialog.TAG, "fetchSkus  onFinish ");
        if (!CommonUtils.isEmpty(skuDetailsList)) {
            AnalyticsTracker.instance.logEvent("request_sku_success");
            // The loop does not stop at a match, so the last selected item wins; with none
            // selected, index 0 is used, so the first fetched SKU starts selected.
            int selectedPosition = 0;
            for (int i = 0; i < dialog.skus.size(); i++) {
                ShowSkus showSkus = dialog.skus.get(i);
                if (showSkus.isSelected()) {
                    selectedPosition = i;
                }
            }
            int listSize = skuDetailsList.size();
            LogUtil.d(SubscribeDialog.TAG, "SkuDetails size =  " + listSize);
            dialog.skuDetails.clear();
            dialog.skuDetails.addAll(skuDetailsList);
            // A new list object is created here, so the adapter, which still holds the old one,
            // must receive it through setItems below.
            dialog.skus = new ArrayList(skuDetailsList.size());
            double highestPrice = dialog.findHighestSkuDetailPrice(skuDetailsList);
            LogUtil.d(SubscribeDialog.TAG, "highestPrice =  " + highestPrice);
            for (int i = 0; i < listSize; i++) {
                LogUtil.d(SubscribeDialog.TAG, "i =  " + i);
                SkuDetails skuDetails = skuDetailsList.get(i);
                ShowSkus result = dialog.mapToShowSku(skuDetails, highestPrice);
                LogUtil.d(SubscribeDialog.TAG, "result skus =  " + result.toString());
                // The saved index is applied to the unsorted fetched order: index 1 marks the
                // second SkuDetails, wherever the sort below moves it.
                if (selectedPosition == i) {
                    result.setSelected(true);
                }
                dialog.skus.add(result);
            }
            LogUtil.d(SubscribeDialog.TAG, "selectedPosition =  " + selectedPosition);
            Collections.sort(dialog.skus, new SubscribeDialog.PriceComparator());
            dialog.adapter.setItems(dialog.skus);
            dialog.adapter.notifyDataSetChanged();
        } else {
            AnalyticsTracker.instance.logEvent("request_sku_failure");
            LogUtil.d(SubscribeDialog.TAG, "fetchSkus  is null ");
            CommonUtils.showErrorSnackbar(view, InsApplication.appContext.getString(R.string.sorry_cant_purchase));
        }
    }
}
