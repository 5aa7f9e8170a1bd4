/*
 * Swipe-to-refresh handler for the post list: it turns the refresh indicator on and reloads the
 * list through the fragment's static loadPosts, passing the fragment explicitly.
 */
package app.userdetail.postlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.analy.in.tab_home.userdetail.postlist.use.PostListFragmentInUserDetail;

public class PostListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PostListFragmentInUserDetail fragment;

    public PostListRefreshListener(PostListFragmentInUserDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.binding.swipeRefreshLayout.setRefreshing(true);
        PostListFragmentInUserDetail.loadPosts(fragment);
    }

}
