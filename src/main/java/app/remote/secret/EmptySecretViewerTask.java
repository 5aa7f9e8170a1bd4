/*
 * Reports an empty secret-viewer result by passing a new empty set to state.callback and then
 * logging it. The callback must be set before the task runs.
 */
package app.remote.secret;

import java.util.HashSet;

import app.logger.LogUtil;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class EmptySecretViewerTask implements Runnable {

    private static final String TAG = "SecretViewerHelper";

    public final SecretViewerState state;

    public EmptySecretViewerTask(SecretViewerState fetchSecretViewerState) {
        this.state = fetchSecretViewerState;
    }

    @Override
    public void run() {
        state.callback.onSuccess(new HashSet<CommonUser>(0));
        LogUtil.info(TAG, "has no SecretViewer");
    }
}
