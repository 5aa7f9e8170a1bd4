/*
 * Wraps a result callback: it logs an analytics event with the result size on success, or with
 * size "0" on failure, and then forwards the same result or message to the wrapped callback.
 */
package app.remote.secret;

import java.util.Set;

import app.tracker.AnalyticsTracker;
import app.ui.listener.ResultCallback;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class SecretViewerFetchCallback extends ResultCallback<Set<CommonUser>, String> {

    public final ResultCallback callback;

    public SecretViewerFetchCallback(
            SharedHelper secretViewerHelper, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Set<CommonUser> result) {
        BundleCreator.Builder builder2 = new BundleCreator.Builder();
        // result.size() is read directly, so a null result would throw before the callback is
        // reached.
        builder2.put("size", result.size());
        AnalyticsTracker.instance.logEventWithBundle("fetch_secret_viewer_success", builder2);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure(String message) {
        BundleCreator.Builder builder2 = new BundleCreator.Builder();
        builder2.put("size", "0");
        AnalyticsTracker.instance.logEventWithBundle("fetch_secret_viewer_failure", builder2);
        callback.onFailure(message);
    }
}
