/*
 * On a click of itemSeven, turns that row's user type and title into a UserListFragment, opens it
 * under RELATION_FOLLOWERS_WITH_THE_MOST_LIKES, and then sends the position to
 * RelationFragment.trackPurchaseClick.
 */
package app.relation;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.data.UserListFragment;
import app.ui.listener.ThrottledClickListener;

import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class FollowersMostLikesListener extends ThrottledClickListener {
    public final RelationFragment fragment;

    public FollowersMostLikesListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onThrottledClick(View v) {
        final PurchasePositionEnum positionEnum = PurchasePositionEnum.RELATION_FOLLOWERS_WITH_THE_MOST_LIKES;
        final int position = positionEnum.getPosition();
        // The row and the enum are fixed in this class, so moving the listener to another row
        // would pair that row's list with this position.
        final String userType = fragment.binding.itemSeven.getUserType();

        final String title = fragment.binding.itemSeven.getTitle();

        UserListFragment child = UserListFragment.newInstance(Integer.valueOf(userType), title);
        FragmentNavigator2.Holder.instance.navigate(fragment.hostActivity, 1, fragment, child, position);

        final RelationFragment relationFragment = fragment;
        RelationFragment.trackPurchaseClick(relationFragment, position);
    }
}
