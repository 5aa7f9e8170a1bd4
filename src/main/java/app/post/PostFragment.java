/*
 * Shows the posts menu: six RelationUserItemView rows, each opening a different PostListFragment
 * through its own click listener. onCreateView binds the layout by hand into RelationListBinding,
 * then wires the listeners and reports the screen; each listener calls the static trackClick after
 * navigating, which logs two analytics events.
 */
package app.post;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.navigation.BaseFragment;
import app.binding.RelationListBinding;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import me.analy.in.R;
import me.analy.in.commom.customview.RelationUserItemView;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class PostFragment extends BaseFragment {

    /**
     * Assigned in onCreateView only after all nine required views are found.
     */
    public RelationListBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.info("Logger", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.info("Logger", "onCreateView");
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(R.layout.relation_list, container, false);
        // i always holds the ID being looked up, so the exception after the block can name the
        // view that was missing.
        int i = R.id.frame_container;
        // Any null lookup breaks out of this labeled block and falls through to the throw; only a
        // complete set of views reaches the return.
        missingId:
        {
            FrameLayout frameContainer = view.findViewById(i);
            if (frameContainer == null) {
                break missingId;
            }
            i = R.id.item_one;
            RelationUserItemView itemOne = view.findViewById(i);
            if (itemOne == null) {
                break missingId;
            }
            i = R.id.item_two;
            RelationUserItemView itemTwo = view.findViewById(i);
            if (itemTwo == null) {
                break missingId;
            }
            i = R.id.item_three;
            RelationUserItemView itemThree = view.findViewById(i);
            if (itemThree == null) {
                break missingId;
            }
            i = R.id.item_four;
            RelationUserItemView itemFour = view.findViewById(i);
            if (itemFour == null) {
                break missingId;
            }

            i = R.id.item_five;
            RelationUserItemView itemFive = view.findViewById(i);
            if (itemFive == null) {
                break missingId;
            }
            i = R.id.item_six;
            RelationUserItemView itemSix = view.findViewById(i);
            if (itemSix == null) {
                break missingId;
            }
            i = R.id.toolbar;
            Toolbar toolbar = view.findViewById(i);
            if (toolbar == null) {
                break missingId;
            }
            i = R.id.tv_title;
            TextView tvTitle = view.findViewById(i);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root of relation_list to be a NestedScrollView; another root
            // type would throw ClassCastException here.
            NestedScrollView rootView = (NestedScrollView) view;
            binding = new RelationListBinding
                    (rootView, frameContainer,
                            itemOne, itemTwo, itemThree, itemFour,
                            itemFive, itemSix, toolbar, tvTitle);

            // initViews runs after binding is assigned and before any listener is attached.
            initViews();
            // Row to list mapping: four is most liked (11), three most commented (12), five most
            // viewed (13), six deleted posts (14), one canceled likes (15), two deleted comments
            // (16).
            binding.itemFour.setOnClickListener(new MostLikedClickListener(this));

            binding.itemThree.setOnClickListener(new MostCommentedClickListener(this));

            binding.itemFive.setOnClickListener(new MostViewedClickListener(this));

            binding.itemSix.setOnClickListener(new DeletedPostsClickListener(this));

            binding.itemOne.setOnClickListener(new CanceledLikesClickListener(this));

            binding.itemTwo.setOnClickListener(new DeletedCommentsClickListener(this));

            trackScreen("PostFragment");
            return rootView;
        }
        // getResourceName turns the failing ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    /**
     * Logs the click under the position's description and, as a side effect, overwrites
     * InsCommonUtils.defaultText with that text.
     */
    public static void trackClick(PostFragment fragment, int position) {
        // The position's description is both the value of the "from" parameter and the name of the
        // second event.
        String positionStr = CommonUtils.getPurchasePositionDescription(position);
        InsCommonUtils.defaultText = positionStr;
        //1.上报点击位置
        BundleCreator.Builder params = new BundleCreator.Builder();
        params.put("from", positionStr);
        AnalyticsTracker tracker = AnalyticsTracker.instance;
        tracker.logEventWithBundle("click_func_position", params);
        //2.上报购买状态
        BundleCreator.Builder bundleBuilder = new BundleCreator.Builder();
        // The second event records whether the user has purchased, read from
        // CommonUtils.hasPurchased at click time.
        bundleBuilder.put("isPurchasedUser", Boolean.valueOf(CommonUtils.hasPurchased()));
        tracker.logEventWithBundle(positionStr, bundleBuilder);
    }

}
