/*
 * Responds to a click on itemTwo by opening a UserListFragment built from that row's user type and
 * title. It navigates under the RELATION_COMMENT_ME_BUT_I_NOT_FOLLOW purchase position, then logs
 * the click through RelationFragment.trackPurchaseClick.
 */
package app.relation;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.data.UserListFragment;
import app.ui.listener.ThrottledClickListener;

import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class CommentMeNotFollowListener extends ThrottledClickListener {
    public final RelationFragment fragment;

    public CommentMeNotFollowListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onThrottledClick(View v) {

        final PurchasePositionEnum positionEnum = PurchasePositionEnum.RELATION_COMMENT_ME_BUT_I_NOT_FOLLOW;
        final int position = positionEnum.getPosition();
        final String userType = fragment.binding.itemTwo.getUserType();
        final String title = fragment.binding.itemTwo.getTitle();

        UserListFragment child = UserListFragment.newInstance(Integer.valueOf(userType), title);
        // The same position number goes to navigate and to trackPurchaseClick, so the opened list
        // and the logged event share one value.
        FragmentNavigator2.Holder.instance.navigate(fragment.hostActivity, 1, fragment, child, position);

        final RelationFragment relationFragment = fragment;
        RelationFragment.trackPurchaseClick(relationFragment, position);
    }
}
