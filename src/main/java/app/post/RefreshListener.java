/*
 * Handles swipe-to-refresh on a PostListFragment by showing the spinner and hiding it after 1000
 * ms through the shared handler; nothing here reloads the list.
 */
package app.post;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.global.AppGlobals;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PostListFragment fragment;

    public RefreshListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        //1.刷新中
        fragment.binding.refreshLayout.setRefreshing(true);
        //2.1秒后关闭刷新UI
        AppGlobals.HandlerHolder.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler's thread one second after the swipe.
                fragment.binding.refreshLayout.setRefreshing(false);
            }
        }, 1000);
    }
}
