/*
 * Ends the refresh animation by clearing the layout's refreshing flag and the header view's
 * refreshing state. FetchHomeDataTask posts it 2800 ms after a load that did not start or that
 * finished offline.
 */
package app.data;

import me.analy.in.commom.customview.refresh.CircleRefreshLayout;

public class StopRefreshTask implements Runnable {
    private final HomeFragment fragment;

    public StopRefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CircleRefreshLayout refreshLayout = fragment.binding.refreshLayout;
        CircleRefreshLayout.OnRefreshListener listener = refreshLayout.refreshListener;
        if (listener != null) {
            RefreshCompleteListener refreshListener = (RefreshCompleteListener) listener;
        }
        refreshLayout.refreshing = false;
        refreshLayout.headerView.setRefreshing(false);
    }
}
