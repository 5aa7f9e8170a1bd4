/*
 * Opens the subscription web page with index 1 when the privacy link in the subscribe dialog is
 * tapped. Before opening it, the listener logs a click_privacy analytics event tagged with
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
 * privacy 隐私
 */
public class PrivacyClickListener extends ThrottledClickListener {
    public final Context context;
    /**
     * The dialog argument is not stored. Only the context is kept, and it is used to start the web
     * page.
     */
    public PrivacyClickListener(SubscribeDialog subscribeDialog, Context context) {
        this.context = context;
    }

    @Override public void onThrottledClick(View v) {
        BundleCreator.Builder bundleCreator2 = SharedHelpers.newBuilder("from", "SubscribeDialog");
        AnalyticsTracker.instance.logEventWithBundle("click_privacy",bundleCreator2 );
        SubscribeWebViewActivity.start(context, 1);
    }
}
