/*
 * Opens the subscription web page with index 0 when the about link in the subscribe dialog is
 * tapped. Before opening it, the listener logs a click_about_subscribe analytics event tagged with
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
 * About subscription 关于订阅
 */
public class AboutClickListener extends ThrottledClickListener {
    public final Context context;
    /**
     * The dialog argument is not stored. Only the context is kept, and it is used to start the web
     * page.
     */
    public AboutClickListener(SubscribeDialog subscribeDialog, Context context) {
        this.context = context;
    }

    @Override public void onThrottledClick(View v) {
        BundleCreator.Builder bundleCreator2 = SharedHelpers.newBuilder("from", "SubscribeDialog");
        AnalyticsTracker.instance.logEventWithBundle("click_about_subscribe",bundleCreator2 );
        SubscribeWebViewActivity.start(context, 0);
    }
}
