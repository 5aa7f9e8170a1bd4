/*
 * Shows the loading spinner of a PostListFragment's refresh layout when run; it never hides it.
 */
package app.post;

public class FragmentRefreshTask implements Runnable {
    public final PostListFragment fragment;

    public FragmentRefreshTask(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //1.加载中
        fragment.binding.refreshLayout.setRefreshing(true);
    }
}
