/*
 * Runs one delayed step of the paged following fetch on the shared FollowingFetcher. It logs the
 * progress gathered so far, then requests the next page using the stored next max id. If the
 * accumulated data was cleared before the task ran, it does nothing.
 */
package app.user.following;

import app.tracker.AnalyticsTracker;

import me.lib.bs.tracker.interfaces.BundleCreator;

public class FollowingContinueTask implements Runnable {
    public final FollowingFetcher.FetchCallbackImpl callback;

    public FollowingContinueTask(FollowingFetcher.FetchCallbackImpl callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The null check covers the case where the fetcher's state was reset between posting this
        // task and running it.
        if (this.callback.outer.responseData != null) {
            BundleCreator.Builder builder;
            (builder = new BundleCreator.Builder()).put("fetch_followings_size", this.callback.outer.responseData.getUsers().size());
            builder.put("has_more", this.callback.outer.responseData.isHas_more());
            builder.put("next_max_id", this.callback.outer.responseData.getNext_max_id());
            builder.put("page_size", this.callback.outer.responseData.getPage_size());
            builder.put("response", this.callback.outer.responseData.toString());
            AnalyticsTracker.instance.logEventWithBundle("fetch_following_start_continue", builder);
            FollowingFetcher fetcher = this.callback.outer;
            // Passing false keeps the accumulated responseData, so the next page is appended
            // rather than starting over.
            fetcher.fetchFollowing(false, fetcher.responseData.getNext_max_id());
        }
    }
}
