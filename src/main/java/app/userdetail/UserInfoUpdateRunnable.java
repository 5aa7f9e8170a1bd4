/*
 * Fills the count and biography views of a UserDetailFragment from a CommonUser. Because it is
 * posted with a delay, it writes through the fragment's binding as that field stands when it runs.
 */
package app.userdetail;

import android.text.TextUtils;
import android.view.View;

import app.util.CommonUtils;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;

public class UserInfoUpdateRunnable implements Runnable {

  public final UserDetailFragment fragment;
  public final CommonUser user;

  public UserInfoUpdateRunnable(UserDetailFragment fragment, CommonUser user) {
    this.fragment = fragment;
    this.user = user;
  }

  @Override
  public void run() {
    updateUserProfileData(fragment, user);
  }

  private static void updateUserProfileData(UserDetailFragment fragment, CommonUser user) {
    fragment.binding.followerCountText.setText(CommonUtils.formatCount(user.getFollower_count()));
    fragment.binding.followingCountText.setText(CommonUtils.formatCount(user.getFollowing_count()));
    // The post count combines media and geo media counts; for example, 10 and 2 give
    // formatCount(12).
    fragment.binding.postCountText.setText(
            CommonUtils.formatCount(user.getMedia_count() + user.getGeo_media_count()));
    // isEmpty is true for null as well as for empty text, so a missing biography hides the view
    // instead of leaving blank space.
    if (TextUtils.isEmpty(user.getBiography())) {
      fragment.binding.biographyText.setVisibility(View.GONE);
    } else {
      fragment.binding.biographyText.setText(user.getBiography());
      fragment.binding.biographyText.setVisibility(View.VISIBLE);
    }
  }
}
