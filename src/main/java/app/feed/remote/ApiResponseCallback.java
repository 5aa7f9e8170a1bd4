/*
 * Adapts a user-info fetch to a ResultCallback. A failure is logged, reported to analytics with
 * its message and the source value, then passed on as onFailure. A success is cast to
 * UserInfoResponseData and passed on as onSuccess.
 */
package app.feed.remote;

import app.feed.fetch.FetchCallback;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.userinfo.UserInfoResponseData;
import me.analy.bs.inapi.response.InsBaseResponseData;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class ApiResponseCallback implements FetchCallback {
  public final ResultCallback callback;
  /**
   * Origin value supplied by the caller, sent as the "from" field of the failure analytics event.
   */
  public final int source;

  public ApiResponseCallback(SingletonHolder singletonHolder, ResultCallback callback, int from) {
    this.callback = callback;
    source = from;
  }

  @Override
  public void onError(int code, String msg) {
    LogUtil.info("Logger", msg);
    BundleCreator.Builder builder = new BundleCreator.Builder();
    builder.put("msg", msg);
    builder.put("from", source);
    AnalyticsTracker.instance.logEventWithBundle("fetch_userinfo_failure", builder);
    callback.onFailure(msg);
  }

  @Override
  public void onSuccess(int i, InsBaseResponseData data) {
    // The cast assumes a user-info response; any other InsBaseResponseData subtype throws
    // ClassCastException here, before the callback runs.
    UserInfoResponseData userInfoResponseData = (UserInfoResponseData) data;
    LogUtil.info("Logger", "");
    callback.onSuccess(userInfoResponseData);
  }
}
