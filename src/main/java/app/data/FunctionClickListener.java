/*
 * Handles a throttled tap on one of the home screen's function entries. It logs two analytics
 * events, puts the entry's users into the shared HomeUserLists holder under the entry's position,
 * and then navigates from HomeFragment to a new UserListFragment. The position links every step:
 * it chooses the description used for the events, keys the stored list, and is handed to the
 * navigator. The users travel through the singleton, while the fragment arguments carry only a
 * model set with the title and position.
 */
package app.data;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Set;

import app.tracker.AnalyticsTracker;
import app.navigation.FragmentNavigator2;
import app.ui.listener.ThrottledClickListener;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.tab.data.UserTransformationModel;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class FunctionClickListener extends ThrottledClickListener{
    /**
     * These values are captured when the listener is built, but the set is copied only at click
     * time, so the copy reflects whatever the set holds when the tap happens.
     */
    public final Set<CommonUser> users;
    public final int position;
    public final String title;
    public final HomeFragment homeFragment;

    public FunctionClickListener(HomeFragment homeFragment, int position, Set<CommonUser> users, String title) {
        this.homeFragment = homeFragment;
        this.position = position;
        this.users = users;
        this.title = title;
    }

    @Override
    public void onThrottledClick(View view) {
        // The description is used twice: as the "from" value of click_func_position and as the
        // name of the second event, so each position logs under its own event name.
        String thePosition = CommonUtils.getPurchasePositionDescription(position);
        // CommonUtils.defaultText is a shared static field. It is overwritten with this
        // position's description on every click.
        InsCommonUtils.defaultText = thePosition;
        boolean purchase = CommonUtils.hasPurchased();
        BundleCreator.Builder builder2 = new BundleCreator.Builder();
        builder2.put("from", thePosition);
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        tracker.logEventWithBundle("click_func_position", builder2);

        BundleCreator.Builder builder = new BundleCreator.Builder();
        builder.put("isPurchasedUser", Boolean.valueOf(purchase));
        tracker.logEventWithBundle(thePosition, builder);

        UserTransformationModel model = new UserTransformationModel();
        // The list is stored in the shared holder before the fragment is created, and the copy
        // fixes the set's contents and iteration order as they are at this tap.
        HomeUserLists.SingletonHolder.instance.setUserInfo(position, new ArrayList<>(users));
        model.setTitle(title);
        model.setPurchasePosition(position);
        Fragment fragment = new UserListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("bundle_user_info_model", model);
        fragment.setArguments(bundle1);
        // The new fragment is not attached yet, so its arguments are read later in its own
        // onCreateView.
        FragmentNavigator2.Holder.instance.navigate(homeFragment.navigationHost, 0, homeFragment, fragment, position);
    }
}
