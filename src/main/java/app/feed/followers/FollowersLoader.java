/*
 * Fetches a user's followers page by page into one shared FollowersResponseData, and reports it
 * once the server returns no next cursor or maxFollowers users are held. The next page is not
 * requested directly: a FollowersContinueTask is posted on the app handler after a delay taken
 * from the A/B test config, and that task calls loadFollowers again. A remote config switch can
 * turn some errors into a success carrying the partial list. userId and listener must be set
 * first, and the listener must be a FollowersCallback.
 */
package app.feed.followers;

import android.text.TextUtils;

import app.ab.AbTestConfig;
import app.global.AppGlobals;
import app.config.RemoteConfigHelper;
import app.feed.fetch.FetchCallback;
import app.feed.remote.FollowersCallback;
import app.tracker.AnalyticsTracker;

import me.analy.bs.inapi.request.api.follower.FollowersResponseData;
import me.lib.bs.tracker.interfaces.BundleCreator.Builder;

public class FollowersLoader {

    public String userId;

    public interface FollowersListener {

    }

    /**
     * Running result across pages; it is replaced only by a call with resetReferral true.
     */
    public FollowersResponseData followersResponse;
    public FollowersListener listener;

    public static final class Holder {
        public static final FollowersLoader INSTANCE = new FollowersLoader();
    }

    public final void loadFollowers(boolean resetReferral, final String nextMaxId, final int maxFollowers) {
        if (resetReferral) {
            followersResponse = new FollowersResponseData();
        }
        FollowersRequest request = new FollowersRequest(resetReferral, userId, nextMaxId);
        // Read once per page. It sets the wait before the next page's request is sent.
        long delayTime = AbTestConfig.instance.getFollowersRequestDelayTime();
        request.callback = new FetchCallback<FollowersResponseData>() {
            @Override
            public void onSuccess(int flag, FollowersResponseData response) {
                if (followersResponse != null) {
                    followersResponse.setBig_list(response.isBig_list());
                    followersResponse.setNext_max_id(response.getNext_max_id());
                    // page_size is summed over pages, so 100 and 100 give 200, but the stop check
                    // counts users instead.
                    followersResponse.setPage_size(
                            followersResponse.getPage_size() + response.getPage_size());
                    // New users are appended after those already held, so the list keeps page
                    // order.
                    followersResponse.getUsers().addAll(response.getUsers());
                    // Paging continues only with a non-empty cursor and fewer than maxFollowers
                    // users. For example, with maxFollowers 250, 200 users held and a cursor
                    // present, one more page is scheduled, and that page can push the total past
                    // 250.
                    if (!TextUtils.isEmpty(response.getNext_max_id()) && followersResponse.getUsers().size() < maxFollowers) {
                        // The request is posted with a delay rather than called recursively, which
                        // spaces out the requests and lets the handler thread run between pages.
                        AppGlobals.HandlerHolder.handler.postDelayed(new FollowersContinueTask(FollowersLoader.this, maxFollowers), delayTime);
                    } else {
                        if (listener != null) {
                            ((FollowersCallback) listener).onSuccess(followersResponse);
                        }
                    }
                } else {
                    // followersResponse is null only when the chain began without a reset.
                    if (listener != null) {
                        ((FollowersCallback) listener).onFailure(0, "mFollowersResponseData is null");
                    }
                }
            }

            @Override
            public void onError(int flag, String msg) {
                if (listener != null) {
                    // Only the value 1 enables the partial-success path below. Any other value
                    // passes the error on unchanged.
                    int errorType = RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndHandleFollowerFailEnable();
                    // When enabled, rate-limit, challenge and timeout errors deliver the followers fetched so far
                    if (errorType == 1 && !TextUtils.isEmpty(msg) && (msg.contains("minutes") || msg.contains("challenge_required") || msg.contains("timeout"))) {
                        {
                            // This path reads followersResponse without a null check, so it relies
                            // on an earlier reset call having created it.
                            Builder extra = new Builder();
                            extra.put("type", "all");
                            extra.put("msg", msg);
                            extra.put("maxFollowers", maxFollowers);
                            extra.put("fetch_followers_size",
                                    followersResponse.getUsers().size());
                            extra.put("has_more",
                                    Boolean.valueOf(followersResponse.isHas_more()));
                            extra.put("next_max_id",
                                    followersResponse.getNext_max_id());
                            extra.put("page_size",
                                    followersResponse.getPage_size());
                            extra.put("response",
                                    followersResponse.toString());
                            // A separate event name marks this delivery as a partial list rather
                            // than a completed fetch.
                            AnalyticsTracker.instance
                                    .logEventWithBundle("fetch_followers_success_fake",
                                            extra);
                        }
                        ((FollowersCallback) listener).onSuccess(followersResponse);
                    } else {
                        ((FollowersCallback) listener).onFailure(flag, msg);
                    }
                }
            }
        };

        request.fetch();
    }
}
