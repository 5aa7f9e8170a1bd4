/*
 * Handles a pull-to-refresh gesture by scheduling FetchHomeDataTask 100 ms later as a refresh. It
 * passes the fragment's isFirstLoad value read before that flag is cleared, so only the first pull
 * counts as a first request.
 */
package app.data;

import app.logger.LogUtil;
import me.analy.in.commom.customview.refresh.CircleRefreshLayout;

public class RefreshCompleteListener implements CircleRefreshLayout.OnRefreshListener {
    private final HomeFragment fragment;

    public RefreshCompleteListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LogUtil.verbose("is refreshing");
        final HomeFragment fragment = this.fragment;
        final boolean isFirstLoad = fragment.isFirstLoad;
        fragment.binding.contentView.postDelayed(new FetchHomeDataTask(fragment, true, isFirstLoad), 100);
        fragment.isFirstLoad = false;
    }
}
