/*
 * Runs when the in-app review flow finishes and stores a rated flag and the current time in
 * milliseconds, under keys that end with the user id.
 */
package app.rate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import app.cache.KvStore;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.util.CommonUtils;

public final class ReviewCompleteListener implements OnCompleteListener {
    public final ReviewInfo reviewInfo;

    public ReviewCompleteListener(ReviewInfo reviewInfo) {
        this.reviewInfo = reviewInfo;
    }

    @Override
    public final void onComplete(Task task) {
        String reviewInfo = this.reviewInfo.toString();
        LogUtil.v("requestReviewInfo complete reviewInfo = " + reviewInfo);
        AnalyticsTracker.instance.logEvent("rate_dialog_review_info_complete");
        // The task is not inspected, so both values are written whether the flow succeeded or
        // failed; with uid "42" the keys are "mk_has_rated42" and "mk_has_rated_millis42".
        KvStore.InstanceHolder.instance.put("mk_has_rated" + CommonUtils.getUid(), Boolean.TRUE);
        long nowMillis = System.currentTimeMillis();
        KvStore.InstanceHolder.instance.put("mk_has_rated_millis" + CommonUtils.getUid(), nowMillis);
    }
}
