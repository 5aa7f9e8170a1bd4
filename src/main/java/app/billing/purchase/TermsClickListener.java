/*
 * Opens the subscription web page with index 2 when the terms link in the subscribe dialog is
 * tapped. Before opening it, the listener logs a click_use_terms analytics event tagged with
 * from=SubscribeDialog.
 */
package app.billing.purchase;

import android.content.Context;
import android.view.View;

import app.common.SharedHelpers;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import me.analy.in.commom.pay.SubscribeWebViewActivity;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * Terms Of use 服务条款
 */
public class TermsClickListener extends ThrottledClickListener {
    public final Context context;
    /**
     * The dialog argument is not stored. Only the context is kept, and it is used to start the web
     * page.
     */
    public TermsClickListener(SubscribeDialog subscribeDialog, Context context) {
        this.context = context;
    }

    @Override public void onThrottledClick(View v) {
        BundleCreator.Builder bundleCreator2 = SharedHelpers.newBuilder("from", "SubscribeDialog");
        AnalyticsTracker.instance.logEventWithBundle("click_use_terms",bundleCreator2 );
        SubscribeWebViewActivity.start(context, 2);
    }
}
