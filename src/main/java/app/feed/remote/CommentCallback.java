/*
 * Bridges a comment fetch to a ResultCallback and logs an analytics event for each outcome. On
 * failure it logs an event carrying the message, then calls onFailure. On success it logs an
 * event, then passes the response, cast to MediaCommentResponseData, to onSuccess.
 */
package app.feed.remote;

import app.feed.fetch.FetchCallback;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.lornedor.MediaCommentResponseData;
import me.analy.bs.inapi.response.InsBaseResponseData;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class CommentCallback implements FetchCallback {
  public final ResultCallback callback;

  public CommentCallback(SingletonHolder singletonHolder, ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onError(int code, String msg) {
    BundleCreator.Builder builder = new BundleCreator.Builder();
    builder.put("msg", msg);
    AnalyticsTracker.instance.logEventWithBundle("fetch_comment_failure", builder);
    callback.onFailure(msg);
  }

  @Override
  public void onSuccess(int i, InsBaseResponseData data) {
    // If the response is not comment data, this cast throws ClassCastException, so neither the
    // success event nor the callback runs.
    MediaCommentResponseData responseData = (MediaCommentResponseData) data;
    AnalyticsTracker.instance.logEvent("fetch_comment_success");
    callback.onSuccess(responseData);
  }
}
