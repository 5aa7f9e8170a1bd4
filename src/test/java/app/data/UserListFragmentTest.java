/*
 * Tests UserListFragment in a ListsHost activity, both when opened from a Home card and when
 * opened by relation type. Home card lists are fed through the HomeUserLists singleton keyed by
 * purchase position, with a UserTransformationModel argument carrying the title and that position.
 * Relation type lists are worked out from the analysis held in CompareRepository. setUp replaces
 * both singletons and clears the purchase flag so no list or purchase state carries across tests.
 */
package app.data;

import static app.data.ListsHost.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.billing.purchase.SubscribeDialog;
import app.session.cookie.CookieSession;
import app.ui.listener.ThrottledClickListener;
import app.userdetail.UserDetailFragment;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import compare.observer.CompareRepository;
import compare.observer.UserRelationStore;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.R;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.analy.in.data.model.RelationshipWithMeUser;
import me.analy.in.tab.data.UserTransformationModel;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

@RunWith(RobolectricTestRunner.class)
public class UserListFragmentTest {
    private ListsHost host;

    @Before
    public void setUp() {
        CompareRepository.instance = null;
        CommonUtils.setHasPurchased(false);
        HomeUserLists.SingletonHolder.instance = new HomeUserLists();
        host = Robolectric.buildActivity(ListsHost.class).setup().get();
    }

    private static List<String> shownNames(UserListFragment fragment) {
        List<String> names = new ArrayList<>();
        // Reads usernames in the adapter's item order, the order the list shows.
        for (Object item : ((UserListAdapter) fragment.binding.recyclerList.getAdapter()).items) {
            names.add(((CommonUser) item).getUsername());
        }
        return names;
    }

    private UserListFragment openHomeList(int position, List<CommonUser> users) throws Exception {
        // The users are stored under the same position the model carries below.
        HomeUserLists.SingletonHolder.instance.setUserInfo(position, users);
        UserTransformationModel model = new UserTransformationModel();
        model.setTitle("Card");
        model.setPurchasePosition(position);
        UserListFragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_user_info_model", model);
        fragment.setArguments(bundle);
        host.show(fragment);
        // waitFor runs the main looper until the adapter is set, before any items are read.
        ListsHost.waitFor(() -> fragment.binding.recyclerList.getAdapter() != null);
        return fragment;
    }

    @Test
    public void homeCardListShowsTheCardsUsersFollowedOnesFirst() throws Exception {
        UserRelationStore.Loader.load();
        CompareRepository.getInstance().analyticsInfo.getRelationshipWithMeUser()
                .setFollowingUsers(new HashSet<>(Arrays.asList(user(2, "bob"))));
        UserListFragment fragment = openHomeList(PurchasePositionEnum.HOME_NEW_FOLLOWERS.getPosition(),
                new ArrayList<>(Arrays.asList(user(1, "ann"), user(2, "bob"), user(3, "cid"))));

        assertEquals("Card", fragment.binding.titleText.getText().toString());
        // bob comes first because he is among the following users set above; ann and cid keep
        // their given order.
        assertEquals(Arrays.asList("bob", "ann", "cid"), shownNames(fragment));
        assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());

        // A row opens that user's detail screen.
        CookieSession.Holder.instance.saveSession("csrf", "42");
        // The static last click time is zeroed so an earlier click cannot make this one fall
        // inside the throttle.
        ThrottledClickListener.lastClickTime = 0;
        firstRow(fragment).performClick();
        assertTrue(host.pushed instanceof UserDetailFragment);
        // The detail screen receives the clicked user as its bundle_user_info argument.
        assertEquals("bob", ((CommonUser) host.pushed.getArguments().getParcelable("bundle_user_info")).getUsername());
    }

    @Test
    public void relationTypeListsUsersWhoDoNotFollowMe() throws Exception {
        UserRelationStore.Loader.load();
        InsAnalyticsInfo info = new InsAnalyticsInfo();
        RelationshipWithMeUser relation = info.getRelationshipWithMeUser();
        relation.setFollowingUsers(new HashSet<>(Arrays.asList(user(1, "ann"), user(2, "bob"))));
        relation.setFollowerUsers(new HashSet<>(Arrays.asList(user(2, "bob"), user(3, "cid"))));
        // Placed on the repository's data source, where the relation type list reads it.
        CompareRepository.getInstance().dataSource.insAnalyticsInfo = info;

        UserListFragment fragment = UserListFragment.newInstance(5, "Unfollowed me");
        host.show(fragment);
        ListsHost.waitFor(() -> fragment.binding.recyclerList.getAdapter() != null);

        assertEquals("Unfollowed me", fragment.binding.titleText.getText().toString());
        // The list is following minus followers: {ann, bob} minus {bob, cid} leaves ann.
        assertEquals(Arrays.asList("ann"), shownNames(fragment));
    }

    private View firstRow(UserListFragment fragment) {
        RecyclerView list = fragment.binding.recyclerList;
        // Lays the list out at a fixed 1080×1920; a RecyclerView adds its row views only during
        // layout, so without this there is no first child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    @Test
    public void followButtonWithoutPurchaseOpensThePaywall() throws Exception {
        UserListFragment fragment = openHomeList(3, new ArrayList<>(Arrays.asList(user(1, "ann"))));
        ThrottledClickListener.lastClickTime = 0;
        firstRow(fragment).findViewById(R.id.follow).performClick();

        // Without a purchase, the follow button shows SubscribeDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followButtonAfterPurchaseOffersToOpenTheProfile() throws Exception {
        CommonUtils.setHasPurchased(true);
        UserListFragment fragment = openHomeList(3, new ArrayList<>(Arrays.asList(user(1, "ann"))));
        ThrottledClickListener.lastClickTime = 0;
        firstRow(fragment).findViewById(R.id.follow).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming opens the user's profile; the looper is idled so the started intent is
        // recorded.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent opened = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("http://instagram.com/_u/ann", opened.getData().toString());

        // without the app, the browser opens the same user's profile
        org.robolectric.Shadows.shadowOf(host.getApplication()).checkActivities(true);
        Intent browser = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://instagram.com/ann"));
        org.robolectric.Shadows.shadowOf(host.getPackageManager()).addResolveInfoForIntent(browser, new android.content.pm.ResolveInfo());
        InsCommonUtils.openInstagramProfile(host, "ann");
        assertEquals("http://instagram.com/ann", org.robolectric.Shadows.shadowOf(host).getNextStartedActivity().getDataString());
    }
}
