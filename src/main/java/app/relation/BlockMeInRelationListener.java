/*
 * Handles a click on the panel's itemOne row. It reads that row's user type and title, opens a
 * UserListFragment for them through FragmentNavigator2 under the
 * RELATION_BLOCK_ME_USERS_IN_RELATION purchase position, and then records the click with
 * RelationFragment.trackPurchaseClick.
 */
package app.relation;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.data.UserListFragment;
import app.ui.listener.ThrottledClickListener;

import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class BlockMeInRelationListener extends ThrottledClickListener {
    public final RelationFragment fragment;

    public BlockMeInRelationListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onThrottledClick(View v) {

        final PurchasePositionEnum positionEnum = PurchasePositionEnum.RELATION_BLOCK_ME_USERS_IN_RELATION;
        final int position = positionEnum.getPosition();
        final String userType = fragment.binding.itemOne.getUserType();

        final String title = fragment.binding.itemOne.getTitle();

        // Integer.valueOf throws NumberFormatException if the row's user type is null or not a
        // decimal integer, which also skips the tracking below.
        UserListFragment child = UserListFragment.newInstance(Integer.valueOf(userType), title);
        FragmentNavigator2.Holder.instance.navigate(fragment.hostActivity, 1, fragment, child, position);

        final RelationFragment relationFragment = fragment;
        RelationFragment.trackPurchaseClick(relationFragment, position);
    }
}
