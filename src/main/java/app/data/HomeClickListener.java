/*
 * A throttled click listener that calls resetNavigation on the given UserListFragment for each
 * click that ThrottledClickListener lets through.
 */
package app.data;

import android.view.View;

import app.ui.listener.ThrottledClickListener;

public class HomeClickListener extends ThrottledClickListener {

    /**
     * A fragment.
     */
    public final UserListFragment homeFragment;

    public HomeClickListener(UserListFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onThrottledClick(View view) {
        homeFragment.resetNavigation();
    }
}
