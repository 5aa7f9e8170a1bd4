/*
 * Opens the most-commented list from PostFragment: a tap creates a PostListFragment of type 12,
 * navigates to it and reports the click under POST_MOST_COMMENT_POSTS.
 */
package app.post;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.ui.listener.ThrottledClickListener;
import me.analy.in.R;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class MostCommentedClickListener extends ThrottledClickListener {
    public final PostFragment fragment;

    public MostCommentedClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        int position = PurchasePositionEnum.POST_MOST_COMMENT_POSTS.getPosition();
        // Type 12 makes FeedSortTask drop posts with zero comments and sort the rest by comment
        // count.
        PostListFragment nextFragment = PostListFragment.newInstance(12, fragment.getString(R.string.most_commented_posts));
        FragmentNavigator2.Holder.instance.navigate(fragment.host, 2, fragment, nextFragment, position);
        PostFragment.trackClick(fragment, position);
    }
}
