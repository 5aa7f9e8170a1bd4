/*
 * On a click, closes the rate dialog, logs a rate event and asks the Play review API for a review
 * flow, leaving the rest to ReviewRequestListener and ReviewCompleteListener.
 */
package app.rate;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

public class WriteReviewClickListener extends ThrottledClickListener {
    public final RateDialog rateDialog;
    public final Activity activity;

    public WriteReviewClickListener(RateDialog rateDialog, Activity activity) {
        this.rateDialog = rateDialog;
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
        // If the activity returns no application context, the activity itself is used, so create
        // always receives a non-null context.
        if (applicationContext == null) {
            applicationContext = activity;
        }
        // A new ReviewManager is created on each click, and the activity, not the application
        // context, is passed on because launchReviewFlow needs it.
        ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
        // Without the Play Store the task carries ReviewException(-1), so the same listener below
        // still runs.
        Task requestFlow = reviewManager.requestReviewFlow();
        requestFlow.addOnCompleteListener(new ReviewRequestListener(reviewManager, activity));
    }
}
