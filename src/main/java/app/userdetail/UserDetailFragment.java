/*
 * Builds the user detail screen from a CommonUser passed in the fragment arguments. onCreateView
 * fills the header (name, avatar, follow state) and wires the back, open-profile and follow
 * buttons. It then either schedules UserInfoUpdateRunnable to fill the counts and biography one
 * second later or shows placeholder counts. A two-page pager of post lists is attached only when a
 * user is present. The public binding and user fields are read directly by the listener and
 * runnable classes, so they must be set before any of those run.
 */
package app.userdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.navigation.BaseFragment;
import app.binding.UserDetailFragmentBinding;
import app.global.AppGlobals;
import app.logger.LogUtil;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import compare.observer.CompareRepository;
import compare.observer.UserRelationStore;

import com.bumptech.glide.Glide;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.lib.bsi.util.ui.customview.CircleImageView;

public class UserDetailFragment extends BaseFragment {

  /**
   * Assigned here only in onCreateView; the helper classes read it directly, so it has no value
   * before the view is created.
   */
  public UserDetailFragmentBinding binding;

  public static final int ZERO = 0x0;
  public CommonUser user;

  public UserDetailFragment() {
    // Runs on every construction, including the no-argument instantiation the fragment framework
    // performs when it recreates the fragment.
    UserRelationStore.Loader.load();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.user_detail_fragment, parent, false);
    binding = UserDetailFragmentBinding.bind(view);
    setupViews();
    binding.backButton.setOnClickListener(new BackClickListener(this));

    Bundle bundle = getArguments();
    // Without this key, the header views keep their layout contents and only the back button gets
    // a listener.
    if (bundle != null && bundle.containsKey("bundle_user_info")) {
      user = getArguments().getParcelable("bundle_user_info");

      // Real counts are shown only when the device's Android id passes isInAndIds. The runnable
      // fires 1000 ms later on the shared handler and writes into binding at that moment.
      if (InsCommonUtils.isInAndIds(CommonUtils.getAndroidId())) {
        AppGlobals.HandlerHolder.handler.postDelayed(
                new UserInfoUpdateRunnable(this, user), 1000L);
      } else {
        showUnavailableCounts();
      }
      binding.usernameText.setText(user.getUsername());
      binding.fullNameText.setText(user.getFull_name());
      binding.openProfileButton.setOnClickListener(new UsernameClickListener(this));
      CircleImageView icon = binding.avatarImage;
      String profileUrl = user.getProfile_pic_url();
      // The same avatar drawable serves as the placeholder while loading and as the image shown
      // when the load fails.
      Glide.with(this)
              .load(profileUrl)
              .placeholder(R.drawable.ic_user_avatar)
              .error(R.drawable.ic_user_avatar)
              .into(icon);

      LogUtil.verbose("mCommonUser.getProfile_pic_url() = " + user.getProfile_pic_url());
      CommonUser commonUser = user;
      InsAnalyticsInfo analyticsInfo = CompareRepository.getInstance().analyticsInfo;
      // The button reads as already followed when the cached analytics info lists this user among
      // the following users. Membership depends on CommonUser equality, and a missing info object
      // or list leaves the button reading follow.
      boolean followingUser = analyticsInfo != null && (analyticsInfo.getRelationshipWithMeUser().getFollowingUsers() != null) && analyticsInfo.getRelationshipWithMeUser().getFollowingUsers().contains(commonUser);
      if(followingUser){
         binding.followButton.setText(InsApplication.appContext.getString(R.string.follow_state_already_followed));
      }else{
         binding.followButton.setText(InsApplication.appContext.getString(R.string.follow_state_follow));
      }

      // The listener receives the user so that its purchased branch can open the Instagram dialog
      // for that username.
      binding.followButton.setOnClickListener(new FollowClickListener(this, commonUser));
    } else {
      LogUtil.verbose("this userinfo is null ");
    }
    // The two post tabs need the user's id, so without a user they stay empty.
    if (user != null) {
      // The pages get the user's pk as a string; for example, pk 42 becomes "42". The child
      // fragment manager keeps the pages owned by this fragment.
      binding.viewPager.setAdapter(
          new UserDetailPagerAdapter(InsApplication.appContext, String.valueOf(user.getPk()),
              getChildFragmentManager(),1));
      binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    setPageName("UserDetailFragment");
    return view;
  }

  /**
   * Sets all three count fields to N.A.; the biography view is left as the layout defines it.
   */
  public final void showUnavailableCounts() {
    binding.followerCountText.setText("N.A.");
    binding.followingCountText.setText("N.A.");
    binding.postCountText.setText("N.A.");
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LogUtil.verbose("UserDetailFragment onCreate");
  }

  @Override
  public void onDestroyView() {
    LogUtil.verbose("UserDetailFragment onDestroyView");
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    LogUtil.verbose("UserDetailFragment onDestroy");
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    LogUtil.verbose("UserDetailFragment onStart");
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.verbose("UserDetailFragment onResume");
  }

  @Override
  public void onPause() {
    super.onPause();
    LogUtil.verbose("UserDetailFragment onPause");
  }
}
