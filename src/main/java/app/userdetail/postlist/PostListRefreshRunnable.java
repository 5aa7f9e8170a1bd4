/*
 * Runnable form of the post list refresh: it shows the refresh indicator and reloads posts, so a
 * refresh can be started from code rather than by a swipe gesture.
 */
package app.userdetail.postlist;

import me.analy.in.tab_home.userdetail.postlist.use.PostListFragmentInUserDetail;

public class PostListRefreshRunnable implements Runnable {

    public final PostListFragmentInUserDetail fragment;

    public PostListRefreshRunnable(PostListFragmentInUserDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.swipeRefreshLayout.setRefreshing(true);
        PostListFragmentInUserDetail.loadPosts(fragment);
    }

}
