/*
 * Handles a tap on the deleted-comments row of PostFragment by opening a PostListFragment of type
 * 16, which LoadPostsTask routes through DeletedFeedLoader, then logging the click.
 */
package app.post;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.ui.listener.ThrottledClickListener;
import me.analy.in.R;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class DeletedCommentsClickListener extends ThrottledClickListener {
    public final PostFragment fragment;

    public DeletedCommentsClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        // This one position value feeds both the navigation call and the analytics report below.
        int position = PurchasePositionEnum.POST_POSTS_COMMENTS_WERE_DELETED.getPosition();
        PostListFragment nextFragment = PostListFragment.newInstance(16, fragment.getString(R.string.posts_comments_were_deleted));
        FragmentNavigator2.Holder.instance.navigate(fragment.host, 2, fragment, nextFragment, position);
        PostFragment.trackClick(fragment, position);
    }
}
