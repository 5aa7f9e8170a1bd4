/*
 * Opens the Instagram profile of the fragment's user when the open-profile control is tapped; it
 * reads fragment.user at click time, not at construction.
 */
package app.userdetail;

import android.view.View;

import app.ui.listener.ThrottledClickListener;
import app.util.InsCommonUtils;

public class UsernameClickListener extends ThrottledClickListener {

    public final UserDetailFragment fragment;

    public UsernameClickListener(UserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View view) {
        InsCommonUtils.openInstagramProfile(fragment.requireActivity(),fragment.user.getUsername());
    }

}
