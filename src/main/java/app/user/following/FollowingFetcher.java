/*
 * Fetches a user's full following list page by page through one shared FollowingFetcher instance.
 * The caller sets userId and callback, then calls fetchFollowing(true, ...). That call starts
 * fresh accumulated data and sends a FollowingRequest. FetchCallbackImpl merges each page into the
 * accumulated data and, while a next max id is returned, posts a FollowingContinueTask after a
 * delay taken from the A/B config. When the pages run out or an error ends the fetch, the callback
 * is told once and userId, callback and responseData are cleared, so each new fetch must set them
 * again.
 */
package app.user.following;

import android.text.TextUtils;

import app.ab.AbTestConfig;
import app.config.RemoteConfigHelper;
import app.feed.fetch.FetchCallback;
import app.global.AppGlobals;
import app.tracker.AnalyticsTracker;

import app.feed.remote.FollowingCallback;

import me.analy.bs.inapi.request.api.following.FollowingResponseData;
import me.analy.bs.inapi.response.InsBaseResponseData;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class FollowingFetcher {

    /**
     * Lazy holder for the single instance; the class is loaded only when INSTANCE is first read.
     */
    public static final class Holder {
        public static final FollowingFetcher INSTANCE = new FollowingFetcher();
    }

    /**
     * Pages merged so far; it lives from the first-page call until the fetch finishes or fails.
     */
    public FollowingResponseData responseData;
    public String userId;
    public FollowingCallback callback;

    public interface FollowingListener {}

    /**
     * Collects the pages of the following list and asks for the next page while a max id is left
     */
    public static class FetchCallbackImpl implements FetchCallback {
        public final FollowingFetcher outer;
        private final long delayMillis;

        public FetchCallbackImpl(FollowingFetcher outer, long delayMillis) {
            this.outer = outer;
            this.delayMillis = delayMillis;

        }

        @Override
        public void onSuccess(int code, InsBaseResponseData data) {
            FollowingResponseData page = (FollowingResponseData) data;
            // Merging keeps the latest page's big_list flag and next max id, sums the page sizes
            // and appends the users. For example, pages of 200 and 150 give a page_size of 350.
            if (this.outer.responseData != null) {
                this.outer.responseData.setBig_list(page.isBig_list());
                this.outer.responseData.setNext_max_id(page.getNext_max_id());
                this.outer.responseData.setPage_size(this.outer.responseData.getPage_size() + page.getPage_size());
                this.outer.responseData.getUsers().addAll(page.getUsers());
                if (!TextUtils.isEmpty(page.getNext_max_id())) {
                    // A non-empty next max id means more pages remain. The next request waits
                    // delayMillis on the shared handler instead of firing immediately.
                    AppGlobals.HandlerHolder.handler.postDelayed(new FollowingContinueTask(this), delayMillis);
                } else {
                    // Last page reached: the accumulated data is delivered once, then all fetch
                    // state is cleared.
                    if (this.outer.callback != null) {
                        this.outer.callback.onSuccess(this.outer.responseData);
                    }
                    this.outer.callback = null;
                    this.outer.responseData = null;
                    this.outer.userId = null;
                }

            } else {
                // With no accumulated data this reports failure with code 0, and the state fields
                // are left as they are.
                if (this.outer.callback != null) {
                    this.outer.callback.onFailure(0, "mFollowingResponseData is null");
                }

            }
        }

        @Override
        public void onError(int code, String message) {
            if (this.outer.callback != null) {
                // When the remote switch equals 1 and the message mentions minutes,
                // challenge_required or timeout, the pages gathered so far are delivered as a
                // success and logged under a separate event. Any other error goes to onFailure.
                if (RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndHandleFollowerFailEnable() == 1 &&
                        !TextUtils.isEmpty(message) && (message.contains("minutes") || message.contains("challenge_required") || message.contains("timeout"))) {
                    BundleCreator.Builder builder;
                    (builder = new BundleCreator.Builder()).put("type", "all");
                    builder.put("msg", message);
                    builder.put("fetch_followers_size", this.outer.responseData.getUsers().size());
                    builder.put("has_more", this.outer.responseData.isHas_more());
                    builder.put("next_max_id", this.outer.responseData.getNext_max_id());
                    builder.put("page_size", this.outer.responseData.getPage_size());
                    builder.put("response", this.outer.responseData.toString());
                    AnalyticsTracker.instance.logEventWithBundle("fetch_following_success_fake", builder);
                    this.outer.callback.onSuccess(this.outer.responseData);
                } else {
                    this.outer.callback.onFailure(code, message);
                }
            }

            // State is cleared after every error, including when callback is null, so a later
            // fetch starts clean.
            this.outer.callback = null;
            this.outer.responseData = null;
            this.outer.userId = null;
        }
    }

    public final void fetchFollowing(boolean firstPage, String next_max_id) {
        if (firstPage) {
            // Only the first page replaces responseData. Continuation calls append to the existing
            // object.
            responseData = new FollowingResponseData();
        }
        FollowingRequest request = new FollowingRequest(firstPage, userId, next_max_id);
        // The delay is read once per request and carried by its callback to space out the
        // following page request.
        long delayMillis = AbTestConfig.instance.getFollowersRequestDelayTime();
        request.callback = new FetchCallbackImpl(this, delayMillis);
        request.execute();
    }
}
