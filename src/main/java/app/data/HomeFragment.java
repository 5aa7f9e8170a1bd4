/*
 * Builds the home profile screen. onCreateView inflates the layout, looks up every required child
 * view, wraps them in a ProfileBinding, and connects each HomeViewModel LiveData stream to an
 * observer tied to the view lifecycle. Once the binding exists, it prepares the view, hooks the
 * pull-to-refresh listener, sets up a horizontal avatar list and may show a forced-update dialog
 * driven by remote config. onViewCreated then opens the refresh header in code and starts a
 * refresh about a second later. Between onCreate and onDestroy the fragment stays on the default
 * EventBus, where incoming messages are sorted into re-login or common-error analytics events.
 */
package app.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.binding.ProfileBinding;
import app.config.RemoteConfigHelper;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.navigation.BaseFragment;
import app.util.CommonUtils;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.analy.in.commom.customview.CustomNumberMidView;
import me.analy.in.commom.customview.CustomNumberMiniView;
import me.analy.in.commom.customview.HomePageCardView;
import me.analy.in.commom.customview.SecretViewerLinearLayout;
import me.analy.in.commom.customview.refresh.CircleRefreshLayout;
import me.analy.in.data.model.InsAnalyticsInfo;
import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.InsLoginRemoteConfigBean;
import me.lib.bsi.service.config.data.UpdateRemoteConfigBean;
import me.lib.bsi.service.eventbus.EventMessage;
import me.lib.bsi.util.ui.customview.CircleImageView;

import app.ui.refresh.tasks.RefreshStartTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    public static final int initialTab = 0;

    /**
     * Assigned in onCreateView only after every child view is found; initRecyclerView and the
     * delayed task in onViewCreated both read it and need that assignment to have happened.
     */
    public ProfileBinding binding;

    /**
     * Scoped to the fragment rather than its view, so it survives view recreation as long as the
     * fragment does.
     */
    public HomeViewModel viewModel;

    public boolean isFirstLoad = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration pairs with the unregister in onDestroy; the default EventBus throws if
        // the same subscriber registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.debug("HomeFragment", "onActivityCreated");
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogUtil.debug("HomeFragment", "onCreateView");
        // attachToRoot is false because the fragment container attaches the returned view itself.
        View view = inflater.inflate(R.layout.profile, container, false);
        // i always holds the ID about to be looked up, and each step updates it before calling
        // findViewById, so the exception at the end names exactly the view that was missing.
        int i = R.id.badges_card;
        HomePageCardView badgesCard = view.findViewById(R.id.badges_card);
        // The lookups nest in a fixed order and stop at the first missing view; for example, if
        // content_layout is absent, i stays at R.id.content_layout and nothing after it is
        // searched.
        if (badgesCard != null) {
            i = R.id.content_layout;
            ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
            if (contentLayout != null) {
                i = R.id.followers_view;
                FrameLayout followersView = view.findViewById(R.id.followers_view);
                if (followersView != null) {
                    i = R.id.following_view;
                    CustomNumberMiniView followingView = view.findViewById(R.id.following_view);
                    if (followingView != null) {
                        i = R.id.like_view;
                        CustomNumberMiniView likeView = view.findViewById(R.id.like_view);
                        if (likeView != null) {
                            i = R.id.post_card;
                            HomePageCardView postCard = view.findViewById(R.id.post_card);
                            if (postCard != null) {
                                i = R.id.profile_img;
                                CircleImageView profileImg = view.findViewById(R.id.profile_img);
                                if (profileImg != null) {
                                    i = R.id.profile_layout;
                                    LinearLayoutCompat profileLayout = view.findViewById(R.id.profile_layout);
                                    if (profileLayout != null) {
                                        i = R.id.profile_layout1;
                                        LinearLayoutCompat profileLayout1 = view.findViewById(R.id.profile_layout1);
                                        if (profileLayout1 != null) {
                                            i = R.id.profile_layout2;
                                            LinearLayoutCompat profileLayout2 = view.findViewById(R.id.profile_layout2);
                                            if (profileLayout2 != null) {
                                                i = R.id.profile_layout3;
                                                LinearLayoutCompat profileLayout3 = view.findViewById(R.id.profile_layout3);
                                                if (profileLayout3 != null) {
                                                    i = R.id.secret_viewer;
                                                    SecretViewerLinearLayout secretViewer = view.findViewById(R.id.secret_viewer);
                                                    if (secretViewer != null) {
                                                        i = R.id.see_active_visitor_card;
                                                        HomePageCardView seeActiveVisitorCard = view.findViewById(R.id.see_active_visitor_card);
                                                        if (seeActiveVisitorCard != null) {
                                                            i = R.id.see_active_visitor_view;
                                                            Space seeActiveVisitorView = view.findViewById(R.id.see_active_visitor_view);
                                                            if (seeActiveVisitorView != null) {
                                                                i = R.id.see_your_friends_card;
                                                                HomePageCardView seeYourFriendsCard = view.findViewById(R.id.see_your_friends_card);
                                                                if (seeYourFriendsCard != null) {
                                                                    i = R.id.see_your_groups_card;
                                                                    HomePageCardView seeYourGroupsCard = view.findViewById(R.id.see_your_groups_card);
                                                                    if (seeYourGroupsCard != null) {
                                                                        i = R.id.stories_view;
                                                                        CustomNumberMiniView storiesView = view.findViewById(R.id.stories_view);
                                                                        if (storiesView != null) {
                                                                            i = R.id.swipeRefresh;
                                                                            CircleRefreshLayout swipeRefresh = view.findViewById(R.id.swipeRefresh);
                                                                            if (swipeRefresh != null) {
                                                                                i = R.id.swipeRecyclerView;
                                                                                RecyclerView swipeRecyclerView = view.findViewById(R.id.swipeRecyclerView);
                                                                                if (swipeRecyclerView != null) {
                                                                                    i = R.id.top_card;
                                                                                    HomePageCardView topCard = view.findViewById(R.id.top_card);
                                                                                    if (topCard != null) {
                                                                                        i = R.id.top_customer_view;
                                                                                        CustomNumberMidView topCustomerView = view.findViewById(R.id.top_customer_view);
                                                                                        if (topCustomerView != null) {
                                                                                            i = R.id.tv_active_visitor;
                                                                                            TextView tvActiveVisitor = view.findViewById(R.id.tv_active_visitor);
                                                                                            if (tvActiveVisitor != null) {
                                                                                                i = R.id.tv_badge_score;
                                                                                                TextView tvBadgeScore = view.findViewById(R.id.tv_badge_score);
                                                                                                if (tvBadgeScore != null) {
                                                                                                    i = R.id.tv_friends;
                                                                                                    TextView tvFriends = view.findViewById(R.id.tv_friends);
                                                                                                    if (tvFriends != null) {
                                                                                                        i = R.id.userName;
                                                                                                        TextView userName = view.findViewById(R.id.userName);
                                                                                                        if (userName != null) {
                                                                                                            // The root is cast to FrameLayout, so the layout's
                                                                                                            // top element must be one; the binding takes the
                                                                                                            // root plus 25 children in the exact order its
                                                                                                            // constructor expects.
                                                                                                            binding = new ProfileBinding((FrameLayout) view, badgesCard, contentLayout, followersView, followingView, likeView, postCard, profileImg, profileLayout, profileLayout1, profileLayout2, profileLayout3, secretViewer, seeActiveVisitorCard, seeActiveVisitorView, seeYourFriendsCard, seeYourGroupsCard, storiesView, swipeRefresh, swipeRecyclerView, topCard, topCustomerView, tvActiveVisitor, tvBadgeScore, tvFriends, userName);
                                                                                                            // ViewModelProvider(this) returns the same instance
                                                                                                            // after a view rebuild, and LiveData hands its
                                                                                                            // latest value to each newly active observer, so a
                                                                                                            // recreated view is refilled without a new load.
                                                                                                            viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
                                                                                                            // Each observer uses getViewLifecycleOwner, so it is
                                                                                                            // removed when the view is destroyed and a rebuilt
                                                                                                            // view registers fresh ones without duplicates; most
                                                                                                            // observers are new objects holding this fragment.
                                                                                                            viewModel.userInfoLiveData.observe(getViewLifecycleOwner(), new CommonUserObserver(this));
                                                                                                            // The basic-info and analytics observers are single
                                                                                                            // shared instances rather than per-view objects, but
                                                                                                            // their registration still ends with this view's
                                                                                                            // lifecycle.
                                                                                                            viewModel.basicInfoLiveData.observe(getViewLifecycleOwner(), InsFeedBasicInfoObserver.instance);
                                                                                                            viewModel.feedAnalyticsLiveData.observe(getViewLifecycleOwner(), InsFeedAnalyticsObserver.instance);
                                                                                                            viewModel.secretViewersLiveData.observe(getViewLifecycleOwner(), new SecretViewersObserver(this));
                                                                                                            viewModel.secretAdmirersLiveData.observe(getViewLifecycleOwner(), new SecretAdmirersObserver(this));
                                                                                                            viewModel.blockMeLiveData.observe(getViewLifecycleOwner(), new BlockMeUsersObserver(this));
                                                                                                            viewModel.newFollowersLiveData.observe(getViewLifecycleOwner(), new NewFollowersObserver(this));
                                                                                                            viewModel.lostFollowersLiveData.observe(getViewLifecycleOwner(), new LostFollowersObserver(this));
                                                                                                            viewModel.notFollowMeLiveData.observe(getViewLifecycleOwner(), new NotFollowMeBackObserver(this));
                                                                                                            viewModel.notFollowBackLiveData.observe(getViewLifecycleOwner(), new NotFollowBackObserver(this));
                                                                                                            viewModel.messageLiveData.observe(getViewLifecycleOwner(), new ErrorMessageObserver(this, (FrameLayout) view));

                                                                                                            // prepareView is inherited and runs once per view,
                                                                                                            // after the binding and all observers exist.
                                                                                                            prepareView();

                                                                                                            // The listener is attached here, before
                                                                                                            // onViewCreated schedules the automatic refresh
                                                                                                            // start, so it is already in place when that refresh
                                                                                                            // begins.
                                                                                                            binding.swipeRefresh.setOnRefreshListener(new RefreshCompleteListener(this));

                                                                                                            // This call must follow the binding assignment
                                                                                                            // because it reaches the recycler through binding.
                                                                                                            initRecyclerView();

                                                                                                            // check update
                                                                                                            UpdateRemoteConfigBean updateRemoteConfigBean = RemoteConfigHelper
                                                                                                                    .Holder.INSTANCE.getUpdateRemoteConfigBean();

                                                                                                            // The dialog needs all three conditions: the remote
                                                                                                            // bean exists, it marks a forced update, and the
                                                                                                            // installed version name orders before the required
                                                                                                            // one, part by part as numbers. The check runs on
                                                                                                            // every onCreateView, so recreating the view can
                                                                                                            // show the dialog again.
                                                                                                            if (updateRemoteConfigBean != null &&
                                                                                                                    updateRemoteConfigBean.isForcedUpdated() &&
                                                                                                                    (CommonUtils.compareVersionNames(CommonUtils.getAppVersionName(InsApplication.appContext), updateRemoteConfigBean.getForcedUpdatedVersionName()) < 0)) {
                                                                                                                // The event is logged only on the path that actually
                                                                                                                // builds the dialog, so its count matches how many
                                                                                                                // times the dialog was shown.
                                                                                                                AnalyticsTracker.instance.logEvent2("show_update_dialog");
                                                                                                                // The dialog uses the hosting activity as its
                                                                                                                // context but takes its strings from the application
                                                                                                                // context; each button listener holds this fragment.
                                                                                                                new AlertDialog.Builder(getActivity())
                                                                                                                        .setTitle(InsApplication.appContext.getString(R.string.update_title))
                                                                                                                        .setMessage(InsApplication.appContext.getString(R.string.update_message))
                                                                                                                        .setPositiveButton(InsApplication.appContext.getString(R.string.ok_button), new UpdateConfirmListener(this))
                                                                                                                        .setNegativeButton(InsApplication.appContext.getString(R.string.cancel_button), new UpdateDialogCancelListener(this))
                                                                                                                        .show();
                                                                                                            }

                                                                                                            // The page name is set only when the whole build
                                                                                                            // succeeds; the exception path below never reaches
                                                                                                            // it.
                                                                                                            this.setPageName("HomeFragment");

                                                                                                            return view;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null; getResourceName turns i into a
        // package:type/entry name, so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Sets up the avatar strip as a horizontal list backed by an empty list of size 0; this method
     * never fills that list, and the adapter receives this fragment along with it.
     */
    void initRecyclerView() {

        // The layout manager is built on the application context, not on the activity.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InsApplication.appContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        List<InsAnalyticsInfo> data = new ArrayList<>(0);
        this.binding.swipeRecyclerView.setLayoutManager(linearLayoutManager);
        this.binding.swipeRecyclerView.setAdapter(new SecretViewerAvatarAdapter(this, data));

    }


    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView means events keep arriving while no view
        // exists; the subscriber only reads remote config and logs, so it never touches binding.
        super.onDestroy();

        // 解绑定
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The 200 ms post on a view's queue lets the adjustment run after the current frame's work
        // instead of during view creation.
        binding.statsRow.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Moves the content down by 525 px and sets the header to that same height, so the
                // header appears fully pulled open; requestLayout applies the new height.
                float h = 525.0F;
                CircleRefreshLayout refreshLayout = HomeFragment.this.binding.swipeRefresh;
                refreshLayout.childView.setTranslationY(h);
                refreshLayout.headerView.getLayoutParams().height = (int) h;
                refreshLayout.headerView.requestLayout();
                // The task is posted 1000 ms later on the header's queue, so the refresh starts
                // roughly 1.2 s after onViewCreated in total.
                refreshLayout.headerView.postDelayed(new RefreshStartTask(refreshLayout), 1000);
            }
        }, 200);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so these analytics calls run on the UI thread
     * no matter which thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventBusMessage(EventMessage message) {
        String msg = message.message;
        InsLoginRemoteConfigBean insLoginRemoteConfigBean = RemoteConfigHelper.Holder.INSTANCE.getInsRemoteConfigBean();
        // The tag list comes from the remote login config at the moment each message arrives, so a
        // config update changes how later messages are sorted.
        String[] notLoginTags = insLoginRemoteConfigBean.getNotLoginTags();

        // CommonUtils.containsAny matches msg against the configured tags: a match logs
        // need_re_login, anything else logs need_notice_common_error, and both events carry the
        // same msg and url keys.
        if (CommonUtils.containsAny(msg, notLoginTags)) {
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("msg", msg);
            builder.put("url", message.getUrl());

            AnalyticsTracker.instance.logEventWithBundle("need_re_login", builder);

        } else {
            BundleCreator.Builder builder = new BundleCreator.Builder();
            builder.put("msg", msg);
            builder.put("url", message.getUrl());

            AnalyticsTracker.instance.logEventWithBundle("need_notice_common_error", builder);
        }
    }

}
