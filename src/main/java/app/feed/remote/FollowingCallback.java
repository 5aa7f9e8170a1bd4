/*
 * Listener for the following fetcher that logs an analytics event with type "all" for each
 * outcome, adding the message on failure. It then forwards the message or the
 * FollowingResponseData unchanged to the wrapped ResultCallback.
 */
package app.feed.remote;

import app.user.following.FollowingFetcher;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.following.FollowingResponseData;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class FollowingCallback implements FollowingFetcher.FollowingListener {
  public final ResultCallback callback;

  public FollowingCallback(SingletonHolder singletonHolder, ResultCallback callback) {
    this.callback = callback;
  }

  public void onFailure(int code, String msg) {
    BundleCreator.Builder builder = new BundleCreator.Builder();
    builder.put("type", "all");
    builder.put("msg", msg);
    AnalyticsTracker.instance.logEventWithBundle("fetch_following_failure", builder);
    // Only the message reaches the caller; the error code is neither forwarded nor put in the
    // event.
    callback.onFailure(msg);
  }

  public void onSuccess(FollowingResponseData data) {
    BundleCreator.Builder builder = new BundleCreator.Builder();
    builder.put("type", "all");
    AnalyticsTracker.instance.logEventWithBundle("fetch_following_success", builder);
    callback.onSuccess(data);
  }
}
