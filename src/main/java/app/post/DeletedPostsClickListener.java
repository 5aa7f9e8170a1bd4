/*
 * Opens the deleted-posts list from PostFragment: a tap creates a PostListFragment of type 14,
 * which LoadPostsTask serves with DeletedFeedsTask, navigates there and reports the click.
 */
package app.post;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.ui.listener.ThrottledClickListener;
import me.analy.in.R;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class DeletedPostsClickListener extends ThrottledClickListener {
    public final PostFragment fragment;

    public DeletedPostsClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        int position = PurchasePositionEnum.POST_POSTS_WHICH_DELETED.getPosition();
        PostListFragment nextFragment = PostListFragment.newInstance(14, fragment.getString(R.string.posts_which_have_deleted));
        FragmentNavigator2.Holder.instance.navigate(fragment.host, 2, fragment, nextFragment, position);
        // Tracking follows navigation and uses the position from POST_POSTS_WHICH_DELETED.
        PostFragment.trackClick(fragment, position);
    }
}
