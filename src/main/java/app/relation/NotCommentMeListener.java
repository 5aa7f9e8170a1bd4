/*
 * Opens the user list behind itemEight when it is clicked. The list is built from the row's user
 * type and title and shown under RELATION_NOT_COMMENT_ME. The same position is then logged with
 * RelationFragment.trackPurchaseClick.
 */
package app.relation;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.data.UserListFragment;
import app.ui.listener.ThrottledClickListener;

import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class NotCommentMeListener extends ThrottledClickListener {
    public final RelationFragment fragment;

    public NotCommentMeListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onThrottledClick(View v) {
        final PurchasePositionEnum positionEnum = PurchasePositionEnum.RELATION_NOT_COMMENT_ME;
        final int position = positionEnum.getPosition();
        final String userType = fragment.binding.itemEight.getUserType();

        final String title = fragment.binding.itemEight.getTitle();

        // The parse happens inside the argument list, so a bad user type stops the method before
        // the navigator or the tracker is reached.
        UserListFragment child = UserListFragment.newInstance(Integer.valueOf(userType), title);
        FragmentNavigator2.Holder.instance.navigate(fragment.hostActivity, 1, fragment, child, position);

        final RelationFragment relationFragment = fragment;
        RelationFragment.trackPurchaseClick(relationFragment, position);
    }
}
