package app.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.billing.purchase.SubscribeDialog;
import app.data.ListsHost;
import app.data.UserListFragment;
import app.session.cookie.CookieSession;
import app.ui.listener.ThrottledClickListener;
import app.util.CommonUtils;

@RunWith(RobolectricTestRunner.class)
public class RelationFragmentTest {

    @Test
    public void freeRowOpensItsListAndGatedRowReachesThePaywall() throws Exception {
        CookieSession.Holder.instance.saveSession("csrf", "42");
        CommonUtils.setHasPurchased(false);
        ListsHost host = Robolectric.buildActivity(ListsHost.class).setup().get();
        RelationFragment fragment = new RelationFragment();
        host.show(fragment);

        // "Unfollowed me" is not a paid position: its list opens with the row's user type.
        ThrottledClickListener.lastClickTime = 0;
        fragment.binding.itemTen.performClick();
        UserListFragment list = (UserListFragment) host.pushed;
        assertEquals(5, list.getArguments().getInt("bundle_user_type"));
        assertEquals(host.getString(me.analy.in.R.string.relation_unfollow_me), list.getArguments().getString("bundle_title"));

        // "Blocked me" is a paid position: the subscribe dialog shows instead.
        host.pushed = null;
        ThrottledClickListener.lastClickTime = 0;
        fragment.binding.itemOne.performClick();
        assertNull(host.pushed);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
    }
}
