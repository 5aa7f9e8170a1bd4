/*
 * Shows a user's posts in a three-column grid with pull-to-refresh, an empty-state image
 * (leftImage) and an unlock icon (rightImage). onCreateView inflates the binding, styles the
 * refresh layout, builds the RecyclerView with a PostListAdapter over feedList and posts a
 * PostListRefreshRunnable. loadPosts reads the post type and user id from the arguments and starts
 * a load. requestPosts hands a UserFeedFilterTask to AppExecutors; its callback replaces the
 * adapter's items, toggles the empty image or reveals the unlock icon. Every view step goes
 * through binding, so onCreateView must have run before any of them.
 */
package me.analy.in.tab_home.userdetail.postlist.use;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.logger.LogUtil;
import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.decoration.GridDividerDecoration;
import app.feed.feed.FeedLoader;
import app.binding.SwipeGridBinding;
import compare.observer.CompareRepository;
import app.util.InsCommonUtils;
import app.navigation.BaseFragment;
import app.userdetail.postlist.PostListAdapter;
import app.userdetail.postlist.PostListPagingListener;
import app.userdetail.postlist.PostListRefreshListener;
import app.userdetail.postlist.PostListRefreshRunnable;
import app.userdetail.postlist.UnlockClickListener;
import app.post.FeedComparators;
import app.post.UserFeedFilterTask;

import java.util.ArrayList;
import java.util.List;

import me.analy.bs.inapi.request.api.feed.db.CommonFeedBean;
import me.analy.in.InsApplication;
import me.analy.in.R;

public class PostListFragmentInUserDetail extends BaseFragment {

    private static final String TAG = "PostListFragmentInUserDetail";

    /**
     * Glide target that stops the refresh spinner whether the image loads or fails. On failure it
     * also resizes the view to a square a fifth of the screen width and shows ic_empty.
     */
    @Keep
    public static class CustomImageViewTarget extends CustomViewTarget {

        private ImageView mImageView;

        private SwipeRefreshLayout mSwipeRefreshLayout;

        public CustomImageViewTarget(@NonNull ImageView view, SwipeRefreshLayout refreshLayout) {
            super(view);
            this.mImageView = view;
            this.mSwipeRefreshLayout = refreshLayout;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            LogUtil.debug(TAG, "onLoadFailed");
            // view is the field inherited from CustomViewTarget, which holds the same ImageView as
            // mImageView.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            WindowManager wm = (WindowManager) InsApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            // Integer division, so a 1080-pixel-wide screen gives a 216-pixel square and a
            // 1081-pixel one gives 216 too.
            int side = metrics.widthPixels / 5;
            params.height = side;
            params.width = side;
            view.setLayoutParams(params);
            mImageView.setImageResource(R.drawable.ic_empty);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            mSwipeRefreshLayout.setRefreshing(false);
            mImageView.setImageDrawable((Drawable) resource);
        }

        /**
         * Nothing is done when Glide clears the load, so the last drawable stays on screen.
         */
        @Override
        public void onResourceCleared(@Nullable Drawable placeholder) {
        }
    }

    public static final int INITIAL_CAPACITY = 0;

    public PostListFragmentInUserDetail() {
    }

    /**
     * Only a bundle holding bundle_post_type starts a load. Type 0 requests posts directly. Type 1
     * loads comment users through CompareRepository when rate-eligible; otherwise it requests
     * posts, and the callback then shows the unlock icon. Any other type starts nothing.
     */
    public static void loadPosts(@NonNull PostListFragmentInUserDetail fragment) {
        // Reset to an empty list first, so a fragment without arguments keeps an empty feed.
        fragment.feedList = new ArrayList<>(INITIAL_CAPACITY);

        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("bundle_post_type")) {
            fragment.userId = fragment.getArguments().getString("bundle_user_id");
            fragment.postType = fragment.getArguments().getInt("bundle_post_type");
            if (fragment.postType == 0) {
                fragment.requestPosts(fragment.postType, fragment.userId);
            } else if (fragment.postType == 1) {
                if (InsCommonUtils.isRateEligible()) {
                    CompareRepository.getInstance().loadCommentMeUsers(new PostListPagingListener(fragment));
                } else {
                    fragment.requestPosts(fragment.postType, fragment.userId);
                }
            }
        }
    }

    /**
     * Stops the spinner before toggling leftImage, so both empty and non-empty results end the
     * refresh. Needs binding, so onCreateView must already have run.
     */
    public static void setEmptyVisibility(@NonNull PostListFragmentInUserDetail fragment,
                                          int visibility) {
        fragment.stopRefreshing();
        LogUtil.debug(TAG, "showEmptyList visibility  = " + visibility);
        fragment.binding.leftImage.setVisibility(visibility);
    }

    /**
     * Post type from the arguments: 0 loads the posts directly, 1 only shows them when
     * {@link InsCommonUtils#isRateEligible()} holds and otherwise shows the unlock icon.
     */
    public int postType;

    /**
     * Null until onCreateView inflates it. Every method that touches a view reads it.
     */
    public SwipeGridBinding binding;

    public List<CommonFeedBean> feedList;

    public String userId;

    public BaseRecyclerAdapter<CommonFeedBean> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {
        LogUtil.debug(TAG, "onCreateView");
        binding = SwipeGridBinding.inflate(inflater, container, false);
        binding.secondRefresh.setColorSchemeColors(
                getResources().getColor(R.color.refresh_progress_01),
                getResources().getColor(R.color.refresh_progress_02),
                getResources().getColor(R.color.refresh_progress_01),
                getResources().getColor(R.color.refresh_progress_02),
                getResources().getColor(R.color.refresh_progress_01));

        // The refresh spinner travels down to 150dp, converted to pixels for this display.
        binding.secondRefresh.setProgressViewEndTarget(false, app.util.CommonUtils.dpToPx(InsApplication.appContext, 150.0F));
        // View.post queues the runnable, so it runs only after onCreateView has returned.
        binding.secondRefresh.post(new PostListRefreshRunnable(this));
        binding.secondRefresh.setOnRefreshListener(new PostListRefreshListener(this));
        setupRecyclerView();
        reportFragmentName(TAG);
        return binding.getRoot();
    }

    public final void stopRefreshing() {
        binding.secondRefresh.setRefreshing(false);
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerList;
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(InsApplication.appContext, 3));
        float density = InsApplication.appContext.getResources().getDisplayMetrics().density;
        // 2dp rounded to the nearest pixel: at density 2.75, 5.5 + 0.5 gives 6 pixels.
        int spacing = (int) (2 * density + 0.5f);
        GridDividerDecoration decoration = new GridDividerDecoration(
                spacing, InsApplication.appContext.getResources().getColor(R.color.divider_on_colorfull_background_1));
        binding.recyclerList.addItemDecoration(decoration);

        // The adapter is built over whatever list feedList points to at this moment.
        adapter = new PostListAdapter(this, feedList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs the feed filter task through the executor; the callback receives the resulting list.
     */
    public final void requestPosts(int type, String user) {
        FeedComparators comparators = FeedComparators.ComparatorHolder.instance;
        // feedList keeps every result it receives, while the adapter's items are cleared each
        // time and holds only the latest one. An empty result shows leftImage.
        OneArgCallback callback = new UnlockHost() {
            @Override
            public void accept(Object arg) {
                // The task must deliver a List of CommonFeedBean; any other type fails this cast
                // with a ClassCastException.
                List<CommonFeedBean> beanList = (List<CommonFeedBean>) arg;
                PostListFragmentInUserDetail.this.stopRefreshing();
                // postType is read when the result arrives, not when the request was made.
                if (postType == 0) {
                    if (beanList.size() == 0) {
                        PostListFragmentInUserDetail.setEmptyVisibility(PostListFragmentInUserDetail.this, View.VISIBLE);
                    } else {
                        PostListFragmentInUserDetail.setEmptyVisibility(PostListFragmentInUserDetail.this, View.GONE);
                    }
                    PostListFragmentInUserDetail.this.feedList.addAll(beanList);
                    adapter.items.clear();
                    adapter.items.addAll(beanList);
                    adapter.notifyDataSetChanged();
                } else if (postType == 1) {
                    // Eligibility is checked again on delivery. When it fails, the result is
                    // dropped and only the unlock icon is shown.
                    if (!InsCommonUtils.isRateEligible()) {
                        PostListFragmentInUserDetail.this.stopRefreshing();
                        LogUtil.debug(TAG, "showUnlockIcon visibility  = " + View.VISIBLE);
                        PostListFragmentInUserDetail.this.binding.rightImage.setVisibility(View.VISIBLE);
                        // this is the anonymous callback, not the fragment, so UnlockClickListener
                        // receives the UnlockHost.
                        PostListFragmentInUserDetail.this.binding.rightImage.setOnClickListener(new UnlockClickListener(this));
                    } else {
                        if (beanList.size() == 0) {
                            PostListFragmentInUserDetail.setEmptyVisibility(PostListFragmentInUserDetail.this, View.VISIBLE);
                        } else {
                            PostListFragmentInUserDetail.setEmptyVisibility(PostListFragmentInUserDetail.this, View.GONE);
                        }
                        PostListFragmentInUserDetail.this.feedList.addAll(beanList);
                        PostListFragmentInUserDetail.this.adapter.items.clear();
                        PostListFragmentInUserDetail.this.adapter.items.addAll(beanList);
                        PostListFragmentInUserDetail.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // The filtering runs on the executor, not inside this call. The result arrives only
        // through the callback.
        AppExecutors.execute(new UserFeedFilterTask(comparators, type, user, callback));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogUtil.debug(TAG, "PostListFragment onDestroy");
        // Clears the listener held by the shared FeedLoader, so the process-wide holder no longer
        // points at this destroyed fragment.
        FeedLoader.Holder.INSTANCE.listener = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtil.debug(TAG, "PostListFragment onDestroyView");
        super.onDestroyView();
    }
}
