/*
 * Feed-loader listener whose failure path records a "fetch_feeds_failure" event with type "all"
 * and the error message. It then forwards only the message to the wrapped ResultCallback; the
 * error code is dropped.
 */
package app.feed.remote;

import app.feed.feed.FeedLoader;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ResultCallback;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class FeedCallback implements FeedLoader.FeedListener {
  public final ResultCallback callback;

  public FeedCallback(SingletonHolder singletonHolder, ResultCallback callback) {
    this.callback = callback;
  }

  public void onFailure(int errCode, String errMsg) {
    BundleCreator.Builder builder = new BundleCreator.Builder();
    builder.put("type", "all");
    builder.put("msg", errMsg);
    AnalyticsTracker.instance.logEventWithBundle("fetch_feeds_failure", builder);
    callback.onFailure(errMsg);
  }
}
