/*
 * On a swipe-to-refresh gesture, shows the spinner on binding.e and posts a task to the shared
 * AppGlobals handler that hides it again 1000 ms later. No data is requested here.
 */
package app.data;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.global.AppGlobals;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * A fragment.
     */
    public final UserListFragment homeFragment;

    public RefreshListener(UserListFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onRefresh() {
        homeFragment.binding.e.setRefreshing(true);

        // The anonymous runnable keeps a reference to the fragment until it runs a second later.
        AppGlobals.HandlerHolder.handler
                .postDelayed(new Runnable() {
                    @Override        public void run() {
                        homeFragment.binding.e.setRefreshing(false);
                    }
                }, 1000L
                );

    }
}
