/*
 * Builds the bottom sheet that offers subscription options. The constructor sets up the list,
 * wires click listeners on the dismiss, submit, restore, terms and privacy views, and starts a SKU
 * query whose callback fills skus and skuDetails. That callback uses findHighestSkuDetailPrice and
 * mapToShowSku to turn each SkuDetails into a ShowSkus with a name, a per-period price text and,
 * for longer periods, a discount against the monthly price. PriceComparator orders the items by
 * price micros.
 */
package app.billing.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.logger.LogUtil;
import app.pay.GooglePayManager;
import app.tracker.AnalyticsTracker;
import app.ui.adapter.BaseRecyclerAdapter;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.ShowSkus;

public class SubscribeDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    static final String TAG = "SubscribeDialog";
    public ShowSkus selectedSku;
    /**
     * Shared with the adapter at construction; SkuFetchCallback reads the current selection from
     * it and then replaces this reference with a new list.
     */
    public List<ShowSkus> skus = new ArrayList(0);
    public List<SkuDetails> skuDetails = new ArrayList(0);
    public int from;
    public BaseRecyclerAdapter adapter;

    public SubscribeDialog(@NonNull Context context, int from, int themeResId) {
        super(context, themeResId);
        this.from = from;
        View view = LayoutInflater.from(context).inflate(R.layout.ll_subscribe_dialog, null);
        RecyclerView recyclerView = view.findViewById(R.id.skus_recyclerView);
        LogUtil.d(TAG, "setRecyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The adapter gets the same skus list, which is empty at this point, so the sheet opens
        // with no rows until the query callback runs.
        adapter = new SkuAdapter(this, skus, recyclerView);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.ivDismiss).setOnClickListener(new DialogDismissListener(this));
        view.findViewById(R.id.ivSubmit).setOnClickListener(new BuyClickListener(this, context));
        view.findViewById(R.id.tvRestore).setOnClickListener(new AboutClickListener(this, context));
        view.findViewById(R.id.tvTerms).setOnClickListener(new TermsClickListener(this, context));
        view.findViewById(R.id.tvPrivacy).setOnClickListener(new PrivacyClickListener(this, context));
        // Query for available SKUs
        AnalyticsTracker.instance.logEvent("request_sku_start");
        // The callback keeps the inflated view to anchor its error snackbar.
        SkuFetchCallback listener = new SkuFetchCallback(this, view);
        GooglePayManager.SingletonHolder.INSTANCE.querySkuDetails(listener);
        // setContentView must come before BottomSheetBehavior.from, because the behavior is looked
        // up on the content's parent, which exists only once the view is added to the sheet.
        setContentView(view);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        // Peek height is three quarters of the screen height, using integer division: 2400 px
        // gives 2400 - 600 = 1800, and 2401 px gives 2401 - 600 = 1801.
        behavior.setPeekHeight(heightPixels - heightPixels / 4);
    }

    // The monthly SKU's price is the reference for discounts; 29.0 is used when no monthly SKU is found.
    double findHighestSkuDetailPrice(List<SkuDetails> result) {
        double gduPrice = 29.0;
        // If several SKU ids contain "1_month", the last one in the list sets the reference price.
        for (SkuDetails skuDetail : result) {
            try {
                if (skuDetail.getSku().contains("1_month")) {
                    // getPriceAmountMicros() is the amount that mapToShowSku stores as price micros, so 59990000
                    // gives 59.99. A failure on one SKU is logged, and the loop continues with the
                    // remaining SKUs.
                    gduPrice = skuDetail.getPriceAmountMicros() / 1000000.0;
                }
            } catch (Exception e) {
                BundleCreator.Builder builder = new BundleCreator.Builder();
                builder.put("msg", e.getMessage());
                builder.put("func", "findHighestSkuDetailPrice");
                AnalyticsTracker.instance.logEventWithBundle("b_error", builder);
            }
        }
        return gduPrice;
    }

    /**
     * Picks the branch by the first of "1_week", "1_month", "3_month", "6_month" and "1_year" that
     * the SKU id contains, tested in that order. An id matching none gets only its product id,
     * price and micros, with no name or per-period text. Weekly and monthly items show the store's
     * formatted price per period, while longer periods divide the price by their month count and
     * add a discount line.
     */
    ShowSkus mapToShowSku(SkuDetails skuDetail, double highestPrice) {
        ShowSkus showSkus = new ShowSkus();
        showSkus.setProductId(skuDetail.getSku());
        LogUtil.d(TAG, "skuDetails.getSku =  " + skuDetail.getSku());
        if (skuDetail.getSku().contains("1_week")) {
            showSkus.setName(InsApplication.appContext.getResources().getString(R.string.product_week));
            String perWeekPrice = skuDetail.getPrice() + "/" + InsApplication.appContext.getResources().getString(R.string.product_week_tip);
            showSkus.setPerMonthPrice(perWeekPrice);
        } else if (skuDetail.getSku().contains("1_month")) {
            showSkus.setName(InsApplication.appContext.getResources().getString(R.string.product_name_month));
            String perMonthPrice = skuDetail.getPrice() + "/" + InsApplication.appContext.getResources().getString(R.string.product_name_month_tip);
            showSkus.setPerMonthPrice(perMonthPrice);
        } else if (skuDetail.getSku().contains("3_month")) {
            showSkus.setName(InsApplication.appContext.getResources().getString(R.string.product_name_3month));
            // Example: 23,970,000 micros gives 23.97 / 3 = 7.99 per month.
            double perMonthPriceDouble = skuDetail.getPriceAmountMicros() / (double) 1000000 / 3;
            LogUtil.d(TAG, "perMonthPrice =  " + perMonthPriceDouble);
            // String.format uses the default locale, so the decimal separator may be a comma.
            String perMonthPriceResult = String.format("%.2f", perMonthPriceDouble);
            // The currency part is what remains of the store's price text once digits and dots are
            // removed, so "$23.97" becomes "$" and the text reads "$7.99/" followed by the month
            // tip.
            String perMonthPriceString = removeNumbersAndDots(skuDetail.getPrice())
                    + perMonthPriceResult + "/" + InsApplication.appContext.getResources().getString(R.string.product_name_month_tip);
            showSkus.setPerMonthPrice(perMonthPriceString);
            DecimalFormat df = new DecimalFormat("0%");
            // The discount is the share saved against the reference monthly price: with 9.99 and
            // 7.99 per month, (9.99 - 7.99) / 9.99 ≈ 0.2002, which the "0%" pattern scales by 100
            // and rounds to "20%". A per-month price above the reference gives a negative
            // percentage.
            double discount = (highestPrice - perMonthPriceDouble) / highestPrice;
            String discountString = df.format(discount);
            String discountResult = String.format("%.2f", discount);
            showSkus.setExtraInfo(InsApplication.appContext.getResources().getString(R.string.discount_tips) + discountString);
        } else if (skuDetail.getSku().contains("6_month")) {
            showSkus.setName(InsApplication.appContext.getResources().getString(R.string.product_name_6month));
            // Same steps as the 3-month branch over 6 months: 59,940,000 micros gives 59.94 / 6 =
            // 9.99 per month.
            double perMonthPriceDouble = skuDetail.getPriceAmountMicros() / (double) 1000000 / 6;
            LogUtil.d(TAG, "perMonthPrice =  " + perMonthPriceDouble);
            String perMonthPriceResult = String.format("%.2f", perMonthPriceDouble);
            String perMonthPriceString = removeNumbersAndDots(skuDetail.getPrice())
                    + perMonthPriceResult + "/" + InsApplication.appContext.getResources().getString(R.string.product_name_month_tip);
            showSkus.setPerMonthPrice(perMonthPriceString);
            DecimalFormat df = new DecimalFormat("0%");
            double discount = (highestPrice - perMonthPriceDouble) / highestPrice;
            String discountString = df.format(discount);
            String discountResult = String.format("%.2f", discount);
            showSkus.setExtraInfo(InsApplication.appContext.getResources().getString(R.string.discount_tips) + discountString);
        } else if (skuDetail.getSku().contains("1_year")) {
            showSkus.setName(InsApplication.appContext.getResources().getString(R.string.product_name_year));
            // Same steps over 12 months: 95,880,000 micros gives 95.88 / 12 = 7.99 per month.
            double perMonthPriceDouble = skuDetail.getPriceAmountMicros() / (double) 1000000 / 12;
            LogUtil.d(TAG, "perMonthPrice =  " + perMonthPriceDouble);
            String perMonthPriceResult = String.format("%.2f", perMonthPriceDouble);
            String perMonthPriceString = removeNumbersAndDots(skuDetail.getPrice())
                    + perMonthPriceResult + "/" + InsApplication.appContext.getResources().getString(R.string.product_name_month_tip);
            showSkus.setPerMonthPrice(perMonthPriceString);
            DecimalFormat df = new DecimalFormat("0%");
            double discount = (highestPrice - perMonthPriceDouble) / highestPrice;
            String discountString = df.format(discount);
            String discountResult = String.format("%.2f", discount);
            showSkus.setExtraInfo(InsApplication.appContext.getResources().getString(R.string.discount_tips) + discountString);
        }
        // Set on every path; the micros value is what PriceComparator sorts by.
        showSkus.setPrice(skuDetail.getPrice());
        showSkus.setPrice_amount_micros(skuDetail.getPriceAmountMicros());
        return showSkus;
    }

    /**
     * Removes every run of digits and then every '.', keeping all other characters such as
     * currency symbols, spaces and commas; a null argument throws NullPointerException.
     */
    public static String removeNumbersAndDots(String originStr) {
        LogUtil.d(TAG, "removeNumberAndDot  originStr=  " + originStr);
        String dotRegex = "[\\d]+";
        String result = originStr.replaceAll(dotRegex, "");
        result = result.replace(".", "");
        LogUtil.d(TAG, "removeNumberAndDot  result=  " + result);
        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static class PriceComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            // Sorts ascending by price micros; Long.compare avoids the overflow a subtraction
            // could hit, and a non-ShowSkus argument throws ClassCastException.
            return Long.compare(((ShowSkus) o1).getPrice_amount_micros(), ((ShowSkus) o2).getPrice_amount_micros());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        GooglePayManager.SingletonHolder.INSTANCE.resetCallbacks();
    }

}
