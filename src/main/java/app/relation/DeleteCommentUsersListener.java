/*
 * On a click of itemThree, opens a UserListFragment for that row's user type and title under
 * RELATION_DELETE_COMMENT_USERS, then passes the same position to
 * RelationFragment.trackPurchaseClick for analytics.
 */
package app.relation;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.data.UserListFragment;
import app.ui.listener.ThrottledClickListener;

import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class DeleteCommentUsersListener extends ThrottledClickListener {
    public final RelationFragment fragment;

    public DeleteCommentUsersListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onThrottledClick(View v) {
        final PurchasePositionEnum positionEnum = PurchasePositionEnum.RELATION_DELETE_COMMENT_USERS;
        final int position = positionEnum.getPosition();
        final String userType = fragment.binding.itemThree.getUserType();
        final String title = fragment.binding.itemThree.getTitle();

        UserListFragment child = UserListFragment.newInstance(Integer.valueOf(userType), title);
        FragmentNavigator2.Holder.instance.navigate(fragment.hostActivity, 1, fragment, child, position);

        // Tracking follows navigation, so InsCommonUtils.defaultText is updated only after the
        // child fragment has been created and handed to the navigator.
        final RelationFragment relationFragment = fragment;
        RelationFragment.trackPurchaseClick(relationFragment, position);
    }
}
