/*
 * Listener for the followers loader that logs an analytics event with type "all" for each outcome,
 * adding the message on failure. It then forwards the message or the FollowersResponseData
 * unchanged to the wrapped ResultCallback.
 */
package app.feed.remote;

import app.feed.followers.FollowersLoader;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.follower.FollowersResponseData;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class FollowersCallback implements FollowersLoader.FollowersListener {
  public final ResultCallback callback;

  public FollowersCallback(SingletonHolder singletonHolder, ResultCallback callback) {
    this.callback = callback;
  }

  public void onFailure(int errCode, String errMsg) {
    BundleCreator.Builder builder = new BundleCreator.Builder();
    builder.put("type", "all");
    builder.put("msg", errMsg);
    AnalyticsTracker.instance.logEventWithBundle("fetch_followers_failure", builder);
    // Only the message reaches the caller; the error code is neither forwarded nor put in the
    // event.
    callback.onFailure(errMsg);
  }

  public void onSuccess(FollowersResponseData data) {
    BundleCreator.Builder builder = new BundleCreator.Builder();
    builder.put("type", "all");
    AnalyticsTracker.instance.logEventWithBundle("fetch_followers_success", builder);
    callback.onSuccess(data);
  }
}
