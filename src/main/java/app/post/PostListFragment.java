/*
 * Builds a pull-to-refresh post list screen from the swipe_list layout. onCreateView finds each
 * child view by id, wraps them in a SwipeListBinding, styles the refresh spinner, wires the
 * refresh and click listeners, and queues a delayed LoadPostsTask on the shared handler when
 * arguments exist. newInstance packs a title and post type into the arguments bundle, and the
 * title is read back into the title view. reload() shows the spinner and posts the same task at
 * once. The other lifecycle methods only log.
 */
package app.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.CommonUtils;
import app.navigation.BaseFragment;
import app.binding.SwipeListBinding;
import app.global.AppGlobals;
import app.logger.LogUtil;

import me.analy.in.InsApplication;
import me.analy.in.R;

public class PostListFragment extends BaseFragment {

    // define constants
    public static final int DEFAULT_POST_TYPE = 0;

    // define variables
    public int postType;

    /**
     * Set in onCreateView once every view is found; reload() dereferences it, so reload() must not
     * run before the view exists.
     */
    public SwipeListBinding binding;

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the system
     * recreating the fragment; the keys here must match the ones read in onCreateView.
     */
    public static PostListFragment newInstance(int postPostType, String title) {

        Bundle bundle = new Bundle();
        bundle.putString("bundle_title", title);
        bundle.putInt("bundle_post_type", postPostType);

        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("PostListFragment", "onCreate");
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view; container
        // only supplies layout parameters.
        View rootView = inflater.inflate(R.layout.swipe_list, container, false);

        // look up the required child views; a missing one ends in the exception below
        int missingId;
        // missingId is updated before each lookup, so a break leaves the id of the first view that
        // was not found for the exception message.
        lookup:
        {
            missingId = 2131230916;
            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(2131230916);
            if (frameLayout == null) {
                break lookup;
            }
            missingId = 2131230959;
            ImageView firstImage = (ImageView) rootView.findViewById(2131230959);
            if (firstImage == null) {
                break lookup;
            }
            missingId = 2131230961;
            ImageView secondImage = (ImageView) rootView.findViewById(2131230961);
            if (secondImage == null) {
                break lookup;
            }
            // The layout's root must itself be a SwipeRefreshLayout; any other root type fails
            // here with a ClassCastException, not the missing-view exception.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
            missingId = 2131231102;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(2131231102);
            if (recyclerView == null) {
                break lookup;
            }
            missingId = 2131231194;
            Toolbar toolbar = (Toolbar) rootView.findViewById(2131231194);
            if (toolbar == null) {
                break lookup;
            }
            missingId = 2131231235;
            TextView titleView = (TextView) rootView.findViewById(2131231235);
            if (titleView == null) {
                break lookup;
            }
            binding = new SwipeListBinding(refreshLayout, frameLayout, firstImage, secondImage, refreshLayout,
                recyclerView, toolbar, titleView);

            initViews();

            // set refresh color scheme
            int color = getResources().getColor(R.color.first);
            int darkColor = getResources().getColor(R.color.first_dark);
            final Context context = InsApplication.appContext;
            // The spinner cycles through the colors in the given order, so these five arguments
            // alternate the two shades.
            binding.secondRefresh.setColorSchemeColors(color, darkColor, color, darkColor, color);
            // Scaling is off, and the end offset is the pixel value CommonUtils.dpToPx derives
            // from 150 dp.
            binding.secondRefresh.setProgressViewEndTarget(false, CommonUtils.dpToPx(context, 150.0F));

            // View.post queues the task on the main thread, so it runs after this method returns
            // the view.
            binding.secondRefresh.post(new FragmentRefreshTask(this));
            binding.secondRefresh.setOnRefreshListener(new RefreshListener(this));

            binding.avatarImage.setOnClickListener(new ReloadClickListener(this));

            // get arguments
            Bundle arguments = getArguments();
            if (arguments != null) {
                if (arguments.containsKey("bundle_title")) {
                    final String title = arguments.getString("bundle_title");
                    binding.titleText.setText(title);
                }

                final long delay = 1000L;
                // The first load waits 1000 ms and happens only when arguments exist, so a
                // fragment built without newInstance gets no automatic load.
                AppGlobals.HandlerHolder.handler.postDelayed(new LoadPostsTask(this), delay);
            }

            trackPageView("PostListFragment");

            return rootView;
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the spinner and loads the list again.
     */
    public void reload() {
        // Unlike the startup path, this posts LoadPostsTask with no delay.
        binding.refreshLayout.setRefreshing(true);
        AppGlobals.HandlerHolder.handler.post(new LoadPostsTask(this));
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();
        LogUtil.debug("PostListFragment", "onStart");
    }

    @Override public void onResume() {
        super.onResume();
        LogUtil.debug("PostListFragment", "onResume");
    }

    @Override public void onPause() {
        super.onPause();
        LogUtil.debug("PostListFragment", "onPause");
    }
}
