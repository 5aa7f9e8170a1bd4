/*
 * Opens the most-viewed list from PostFragment: a tap creates a PostListFragment of type 13,
 * navigates to it and reports the click.
 */
package app.post;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.ui.listener.ThrottledClickListener;
import me.analy.in.R;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class MostViewedClickListener extends ThrottledClickListener {

    public final PostFragment fragment;

    public MostViewedClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        int position = PurchasePositionEnum.POST_MOST_VIEWED_POSTS.getPosition();
        // For type 13 the count that is sorted on and shown is likes plus comments, computed in
        // FeedSortTask and PostAdapter.
        PostListFragment nextFragment = PostListFragment.newInstance(13, fragment.getString(R.string.most_viewed_posts));
        FragmentNavigator2.Holder.instance.navigate(fragment.host, 2, fragment, nextFragment, position);
        PostFragment.trackClick(fragment, position);
    }
}
