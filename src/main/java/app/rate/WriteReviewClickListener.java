package app.rate;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.play.core.review.ReviewException;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import d.e.a.d.a.c.f_2;
import d.e.a.d.a.f.c_2;
import d.e.a.d.a.f.e_2;
import d.e.a.d.a.f.g_2;
import d.e.a.d.a.i.m;
import d.e.a.d.a.i.p;

/**
 * "Write review" button. It closes the rate dialog and then starts the in-app review request.
 */
public class WriteReviewClickListener extends ThrottledClickListener {
    public final RateDialog rateDialog;
    public final Activity activity;

    public WriteReviewClickListener(RateDialog RateDialog, Activity activity) {
        this.rateDialog = RateDialog;
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        LogUtil.v("mWriteGoodReview");
        rateDialog.dismiss();
        AnalyticsTracker.instance.logEvent("rate_dialog_click_rate");
        requestInAppReview(activity);
    }

    private void requestInAppReview(Activity activity) {
        Context applicationContext = activity.getApplicationContext();
        // Falls back to the activity itself when it has no application context.
        if (applicationContext == null) {
            applicationContext = activity;
        }
        c_2 reviewManager = new c_2(new g_2(applicationContext));
        g_2 reviewService = reviewManager.a;
        f_2 logger = g_2.a;
        logger.d("requestInAppReview (%s)", reviewService.c);
        p requestFlow;
        // Without b there is nothing to call. A task carrying ReviewException(-1) takes its place,
        // so the same listener below still runs.
        if (reviewService.b == null) {
            logger.b("Play Store app is either not installed or not the official version");
            ReviewException exception = new ReviewException(-1);
            requestFlow = new p<>();
            requestFlow.e(exception);
        } else {
            m taskSource = new m();
            reviewService.b.b(new e_2(reviewService, taskSource, taskSource), taskSource);
            requestFlow = taskSource.a;
        }
        // The activity is kept because the review screen is later started from it.
        requestFlow.a(new ReviewRequestListener(reviewManager, activity));
    }
}
