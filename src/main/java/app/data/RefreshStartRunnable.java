/*
 * A Runnable that, when run, sets the refreshing state of binding.e on its UserListFragment to
 * true.
 */
package app.data;

public class RefreshStartRunnable implements Runnable {

    /**
     * A fragment.
     */
    public final UserListFragment homeFragment;

    public RefreshStartRunnable(UserListFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void run() {
        homeFragment.binding.e.setRefreshing(true);
    }
}
