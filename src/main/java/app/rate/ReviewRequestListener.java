/*
 * Receives the result of requestReviewFlow. On success it launches the review flow with the
 * returned ReviewInfo and chains ReviewCompleteListener to record the outcome; on failure it only
 * logs.
 */
package app.rate;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;

public final class ReviewRequestListener implements OnCompleteListener {
    public final ReviewManager reviewManager;
    public final Activity activity;

    public ReviewRequestListener(ReviewManager reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        // When the task failed, the failure is only logged and tracked, and no review screen starts.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // task is reused for the launch task, and the same ReviewInfo is passed on so the
            // completion listener can log it.
            task = reviewManager.launchReviewFlow(activity, reviewInfo);
            task.addOnCompleteListener(new ReviewCompleteListener(reviewInfo));
            // Returning here keeps a successful request out of the error tracking below.
            return;
        }
        AnalyticsTracker.instance.logEvent("rate_dialog_review_info_error");
        String message = task.getException().getMessage();
        LogUtil.v("requestReviewInfo =  " + message);
    }
}
