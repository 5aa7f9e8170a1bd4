/*
 * Shows a pull-to-refresh list of users under a toolbar with a title and a back arrow. The
 * fragment is opened in one of two ways. A caller such as FunctionClickListener passes a
 * UserTransformationModel under bundle_user_info_model, while newInstance passes a type and a
 * title. onCreateView builds a SwipeFeedBinding, sets the title from whichever argument is
 * present, and one second later turns on the spinner and posts a UserListLoader. setupRecyclerView
 * wraps the current users field in a new UserListAdapter, and onDestroy clears that list.
 */
package app.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import app.binding.SwipeFeedBinding;
import app.global.AppGlobals;
import app.logger.LogUtil;
import app.navigation.BaseFragment;
import app.util.CommonUtils;
import compare.observer.UserRelationStore;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.InsApplication;
import me.analy.in.R;
import me.analy.in.tab.data.UserTransformationModel;

public class UserListFragment extends BaseFragment {

    /**
     * setupRecyclerView reads this field when it builds the adapter; onCreateView never assigns
     * it, and onDestroy clears it and sets it to null.
     */
    public List<CommonUser> users;

    public static final int initialTab = 0;
    public SwipeFeedBinding binding;
    public UserTransformationModel transformationModel;

    /**
     * Every construction, including the framework's no-argument recreation, calls
     * UserRelationStore.Loader.load() before any lifecycle callback runs.
     */
    public UserListFragment() {
        UserRelationStore.Loader.load();
    }

    /**
     * Only the type and title go into the arguments, with no model, so onCreateView takes the
     * bundle_user_type branch and shows bundle_title.
     */
    public static UserListFragment newInstance(int type, String title) {
        UserListFragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_title", title);
        bundle.putInt("bundle_user_type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("UserListFragment", "UserListFragment onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.debug("UserListFragment", "UserListFragment onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("UserListFragment", "UserListFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("UserListFragment", "UserListFragment onPause");
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before users was ever assigned.
        if (this.users != null) {
            this.users.clear();
            this.users = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle arg) {
        View view = layoutInflater.inflate(R.layout.swipe_feed, viewGroup, false);
        int i = R.id.feed_container;
        FrameLayout feedContainer = view.findViewById(R.id.feed_container);
        if (feedContainer != null) {
            i = R.id.left_image;
            ImageView leftImage = view.findViewById(R.id.left_image);
            if (leftImage != null) {
                i = R.id.right_image;
                ImageView rightImage = view.findViewById(R.id.right_image);
                if (rightImage != null) {
                    // The root itself is the SwipeRefreshLayout, so no lookup is needed and i is
                    // not updated; a different root type would throw ClassCastException here, not
                    // the NullPointerException below.
                    SwipeRefreshLayout secondRefresh = (SwipeRefreshLayout) view;
                    i = R.id.recycler_list;
                    RecyclerView recyclerList = view.findViewById(R.id.recycler_list);
                    if (recyclerList != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = view.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                            i = R.id.title_text;
                            TextView titleText = view.findViewById(R.id.title_text);
                            if (titleText != null) {
                                // The root is passed twice, once as the binding's root and once as
                                // secondRefresh.
                                binding = new SwipeFeedBinding((SwipeRefreshLayout) view, feedContainer, leftImage, rightImage, secondRefresh, recyclerList, toolbar, titleText);
                                this.prepareView();
                                // The five colors alternate between the two resources as the
                                // spinner cycles.
                                binding.secondRefresh.setColorSchemeColors(getResources().getColor(R.color.topbar_color), getResources().getColor(R.color.colorPrimaryDarkIn), getResources().getColor(R.color.topbar_color), getResources().getColor(R.color.colorPrimaryDarkIn), getResources().getColor(R.color.topbar_color));
                                // The spinner comes to rest 150 dp from the top, converted to
                                // pixels through the application context.
                                binding.secondRefresh.setProgressViewEndTarget(false, CommonUtils.dpToPx(InsApplication.appContext, 150));
                                // Posting this runs it after the current message, so the spinner
                                // starts off.
                                binding.secondRefresh.post(() -> binding.secondRefresh.setRefreshing(false));
                                // A pull stops the spinner at once and rebuilds the adapter from
                                // whatever users holds at that moment, without reloading it; the
                                // title is reset only when a model was passed.
                                binding.secondRefresh.setOnRefreshListener(() -> {
                                    binding.secondRefresh.setRefreshing(false);
                                    setupRecyclerView(UserListFragment.this);
                                    if (transformationModel != null) {
                                        binding.titleText.setText(transformationModel.getTitle());
                                    }

                                });
                                // The back arrow defers to the activity's own back handling.
                                binding.leftImage.setOnClickListener(view1 -> requireActivity().onBackPressed());
                                Bundle bundle = getArguments();
                                // A model takes priority over a type; with neither key the title
                                // stays as the layout set it, but the delayed load still runs as
                                // long as any arguments exist.
                                if (bundle != null) {
                                    if (bundle.containsKey("bundle_user_info_model")) {
                                        this.transformationModel = getArguments().getParcelable("bundle_user_info_model");
                                        this.binding.titleText.setText(this.transformationModel.getTitle());
                                    } else if (getArguments().containsKey("bundle_user_type")) {
                                        this.binding.titleText.setText(getArguments().getString("bundle_title"));
                                    }
                                    // Runs only when arguments exist. It shows the spinner after
                                    // 1000 ms through the shared handler, then loads the list.
                                    AppGlobals.HandlerHolder.handler.postDelayed(() -> binding.secondRefresh.setRefreshing(true), 1000);
                                    // This is posted right after the spinner task with the same
                                    // 1000 ms delay, so on the shared handler it runs just after
                                    // that task.
                                    AppGlobals.HandlerHolder.handler.postDelayed(new UserListLoader(this), 1000);
                                }
                                this.setPageName("UserListFragment");
                                return view;
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the lookups above returned null; i names that
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The method is static and takes the fragment explicitly, so it works on any instance whose
     * binding exists; each call sets a new adapter, and a null users list is passed as is.
     */
    public static void setupRecyclerView(UserListFragment fragment) {

        fragment.binding.recyclerList.setLayoutManager(new LinearLayoutManager(InsApplication.appContext));
        fragment.binding.recyclerList.setAdapter(new UserListAdapter(fragment, fragment.users));
    }

}
