/*
 * Handles a click on itemTen. It reads the row's user type and title, opens a UserListFragment for
 * them through FragmentNavigator2 under RELATION_UNFOLLOW_ME_USERS, and then records the click
 * with RelationFragment.trackPurchaseClick.
 */
package app.relation;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.data.UserListFragment;
import app.ui.listener.ThrottledClickListener;

import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class UnfollowMeListener extends ThrottledClickListener {

    public final RelationFragment fragment;

    public UnfollowMeListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onThrottledClick(View v) {
        final PurchasePositionEnum positionEnum = PurchasePositionEnum.RELATION_UNFOLLOW_ME_USERS;
        final int position = positionEnum.getPosition();
        final String userType = fragment.binding.itemTen.getUserType();

        final String title = fragment.binding.itemTen.getTitle();

        // Integer.valueOf throws NumberFormatException for a null or non-numeric user type, which
        // ends the click before navigation and tracking.
        UserListFragment child = UserListFragment.newInstance(Integer.valueOf(userType), title);
        FragmentNavigator2.Holder.instance.navigate(fragment.hostActivity, 1, fragment, child, position);

        final RelationFragment relationFragment = fragment;
        RelationFragment.trackPurchaseClick(relationFragment, position);
    }
}
