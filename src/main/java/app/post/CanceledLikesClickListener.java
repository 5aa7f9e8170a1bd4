/*
 * Opens the canceled-likes post list from PostFragment: a tap builds a PostListFragment of type
 * 15, titled from a string resource, navigates to it and records the click.
 */
package app.post;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.ui.listener.ThrottledClickListener;
import me.analy.in.R;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class CanceledLikesClickListener extends ThrottledClickListener {
    public final PostFragment fragment;

    public CanceledLikesClickListener(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        int position = PurchasePositionEnum.POST_POSTS_WERE_CANCELED_LIKE.getPosition();
        PostListFragment nextFragment = PostListFragment.newInstance(15, fragment.getString(R.string.posts_were_canceled_like));
        // Navigation runs before trackClick, and both calls use the same position value taken from
        // POST_POSTS_WERE_CANCELED_LIKE.
        FragmentNavigator2.Holder.instance.navigate(fragment.host, 2, fragment, nextFragment, position);
        PostFragment.trackClick(fragment, position);
    }
}
