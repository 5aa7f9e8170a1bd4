/*
 * Checks that tapping a free row of RelationFragment, as a user who has not purchased, pushes a
 * UserListFragment whose arguments carry that row's user type and title.
 */
package app.relation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.ListsHost;
import app.data.UserListFragment;
import app.session.cookie.CookieSession;
import app.ui.listener.ThrottledClickListener;
import app.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class RelationFragmentTest {

    @Test
    public void freeRowOpensItsList() throws Exception {
        CookieSession.Holder.instance.saveSession("csrf", "42");
        // With no purchase, only a row that is not a paid position can open its list.
        CommonUtils.setHasPurchased(false);
        ListsHost host = Robolectric.buildActivity(ListsHost.class).setup().get();
        RelationFragment fragment = new RelationFragment();
        host.show(fragment);

        // "Unfollowed me" is not a paid position: its list opens with the row's user type.
        ThrottledClickListener.lastClickTime = 0;
        // lastClickTime is reset just before this so that the throttle cannot drop the click as
        // too soon after an earlier one.
        fragment.binding.itemTen.performClick();
        UserListFragment list = (UserListFragment) host.pushed;
        // The pushed list reads its user type and title from the arguments the row set.
        assertEquals(5, list.getArguments().getInt("bundle_user_type"));
        assertEquals(host.getString(me.analy.in.R.string.relation_unfollow_me), list.getArguments().getString("bundle_title"));
    }
}
