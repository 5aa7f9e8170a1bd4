package app.rate;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzc;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import d.e.a.d.a.f.c_2;
import d.e.a.d.a.i.a;
import d.e.a.d.a.i.m;
import d.e.a.d.a.i.p;

/**
 * Handles the result of the review info request and starts the review flow from the given
 * activity.
 */
public final class ReviewRequestListener implements a {
    public final c_2 reviewManager;
    public final Activity activity;

    public ReviewRequestListener(c_2 reviewManager, Activity activity) {
        this.reviewManager = reviewManager;
        this.activity = activity;
    }

    @Override
    public final void a(p task) {
        c_2 manager = this.reviewManager;
        Activity activity = this.activity;
        // When d() is false, the failure is only logged and tracked, and no review screen starts.
        if (task.d()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.c();
            if (reviewInfo.b()) {
                task = new p<>();
                task.f(null);
            } else {
                // The confirmation intent, the decor view's system UI visibility and a receiver
                // built around taskSource are passed to PlayCoreDialogWrapperActivity.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                m taskSource = new m();
                intent.putExtra("result_receiver", new zzc(manager.b, taskSource));
                activity.startActivity(intent);
                task = taskSource.a;
            }
            // Both branches reassign task, so the same completion listener is attached whichever
            // path runs.
            task.a(new ReviewCompleteListener(reviewInfo));
            return;
        }
        AnalyticsTracker.instance.logEvent("rate_dialog_review_info_error");
        CharSequence charSequence = "requestReviewInfo =  ";
        String message = task.b().getMessage();
        LogUtil.v(charSequence + message);
    }
}
