/*
 * Opens a detail screen for the tapped user. A new UserDetailFragment receives the user as a
 * parcelable under bundle_user_info and is handed to the shared navigator. The adapter's fragment
 * and its navigation listener are passed along with it.
 */
package app.data;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.FragmentNavigator2;
import app.ui.listener.ThrottledClickListener;
import app.userdetail.UserDetailFragment;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class OpenProfileClickListener extends ThrottledClickListener {

    public final UserListAdapter host;
    public final CommonUser user;

    public OpenProfileClickListener(UserListAdapter host, CommonUser user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onThrottledClick(View v) {
        CommonUser user = this.user;
        Fragment fragment = new UserDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("bundle_user_info", user);
        fragment.setArguments(arguments);
        // Uses the generic OTHER purchase position, unlike the home tiles, which each pass their
        // own position.
        FragmentNavigator2.Holder.instance.navigate(host.fragment.navigationListener,
                4, host.fragment, fragment, PurchasePositionEnum.OTHER.getPosition());
    }
}
