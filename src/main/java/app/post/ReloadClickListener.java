/*
 * Forwards each click that reaches onThrottledClick to PostListFragment.reload().
 */
package app.post;

import android.view.View;

import app.ui.listener.ThrottledClickListener;

public class ReloadClickListener extends ThrottledClickListener {
    public final PostListFragment fragment;

    public ReloadClickListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        fragment.reload();
    }
}
