/*
 * Paging task that asks the post list fragment for more posts, reading its post type and user id
 * when it executes so that current values are used.
 */
package app.userdetail.postlist;

import app.ui.listener.Task;

import me.analy.in.tab_home.userdetail.postlist.use.PostListFragmentInUserDetail;

public class PostListPagingListener extends Task {

    public final PostListFragmentInUserDetail fragment;

    public PostListPagingListener(PostListFragmentInUserDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.requestPosts(fragment.postType, fragment.userId);
    }

}
