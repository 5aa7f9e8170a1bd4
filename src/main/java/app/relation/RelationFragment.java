/*
 * Shows a panel of ten RelationUserItemView rows inflated from relation_panel, each opening a user
 * list when clicked. onCreateView finds every required view by id, throws with the resource name
 * of the first one missing, wraps the views in RelationPanelBinding and gives each of the ten rows
 * its own listener. Each listener reads its row's user type and title through the public binding,
 * navigates to a UserListFragment, and then calls trackPurchaseClick with its purchase position.
 * The remaining lifecycle methods only log.
 */
package app.relation;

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

import app.util.CommonUtils;
import app.util.InsCommonUtils;
import app.navigation.BaseFragment;
import app.binding.RelationPanelBinding;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;

import me.analy.in.R;
import me.analy.in.commom.customview.RelationUserItemView;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class RelationFragment extends BaseFragment {

    /**
     * Turns the position into its description text. That text is stored in InsCommonUtils.defaultText
     * and sent in two analytics events.
     */
    public static void trackPurchaseClick(RelationFragment fragment, int position) {
        final String text = CommonUtils.getPurchasePositionDescription(position);
        // This is a static field, so the text outlives this fragment and the most recent click
        // overwrites it.
        InsCommonUtils.defaultText = text;
        final BundleCreator.Builder builder =
            new BundleCreator.Builder().put("from", text);
        final AnalyticsTracker tracker = AnalyticsTracker.instance;
        // The first event has the fixed name click_func_position and carries the description under
        // the key from.
        tracker.logEventWithBundle("click_func_position", builder);

        // user events
        final BundleCreator.Builder builder2 = new BundleCreator.Builder();
        // The second event uses the description itself as its event name, so each position is
        // logged under its own name along with the purchase flag.
        builder2.put("isPurchasedUser", CommonUtils.hasPurchased());
        tracker.logEventWithBundle(text, builder2);
    }

    /**
     * Assigned only after every view is found; the row listeners read user types and titles
     * through it at click time.
     */
    public RelationPanelBinding binding;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.verbose("RelationFragment onCreate");
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.info("Logger", "onCreateView");

        View rootView = inflater.inflate(R.layout.relation_panel, container, false);

        // look up the required child views; a missing one ends in the exception below
        int missingId;
        // missingId holds the id of the view being looked up, so breaking out at the first null
        // leaves the right id for the exception after the block.
        lookup:
        {
            missingId = 2131230916;
            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(2131230916);
            if (frameLayout == null) {
                break lookup;
            }
            missingId = 2131231084;
            RelationUserItemView itemOne = (RelationUserItemView) rootView.findViewById(2131231084);
            if (itemOne == null) {
                break lookup;
            }
            missingId = 2131231085;
            RelationUserItemView itemTwo = (RelationUserItemView) rootView.findViewById(2131231085);
            if (itemTwo == null) {
                break lookup;
            }
            missingId = 2131231086;
            RelationUserItemView itemThree = (RelationUserItemView) rootView.findViewById(2131231086);
            if (itemThree == null) {
                break lookup;
            }
            missingId = 2131231087;
            RelationUserItemView itemFour = (RelationUserItemView) rootView.findViewById(2131231087);
            if (itemFour == null) {
                break lookup;
            }
            missingId = 2131231088;
            RelationUserItemView itemFive = (RelationUserItemView) rootView.findViewById(2131231088);
            if (itemFive == null) {
                break lookup;
            }
            missingId = 2131231089;
            RelationUserItemView itemSix = (RelationUserItemView) rootView.findViewById(2131231089);
            if (itemSix == null) {
                break lookup;
            }
            missingId = 2131231090;
            RelationUserItemView itemSeven = (RelationUserItemView) rootView.findViewById(2131231090);
            if (itemSeven == null) {
                break lookup;
            }
            missingId = 2131231091;
            RelationUserItemView itemEight = (RelationUserItemView) rootView.findViewById(2131231091);
            if (itemEight == null) {
                break lookup;
            }
            missingId = 2131231092;
            RelationUserItemView itemNine = (RelationUserItemView) rootView.findViewById(2131231092);
            if (itemNine == null) {
                break lookup;
            }
            missingId = 2131231093;
            RelationUserItemView itemTen = (RelationUserItemView) rootView.findViewById(2131231093);
            if (itemTen == null) {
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
            // The root of relation_panel must be a NestedScrollView, or this cast throws a
            // ClassCastException instead of the missing-view exception.
            NestedScrollView scrollView = (NestedScrollView) rootView;
            binding = new RelationPanelBinding(scrollView, frameLayout, itemOne, itemTwo, itemThree,
                itemFour, itemFive, itemSix, itemSeven, itemEight, itemNine, itemTen,
                toolbar, titleView);

            initViews();

            // Each listener class reads back the one row it is attached to through binding, such
            // as itemSeven for FollowersMostLikesListener, so a row and its listener must be
            // changed together.
            binding.itemSeven.setOnClickListener(new FollowersMostLikesListener(this));
            binding.itemSix.setOnClickListener(new FollowersMostCommentListener(this));
            binding.itemTen.setOnClickListener(new UnfollowMeListener(this));
            binding.itemOne.setOnClickListener(new BlockMeInRelationListener(this));
            binding.itemEight.setOnClickListener(new NotCommentMeListener(this));
            binding.itemNine.setOnClickListener(new NotLikeMeListener(this));

            binding.itemTwo.setOnClickListener(new CommentMeNotFollowListener(this));
            binding.itemFive.setOnClickListener(new LikeMeNotFollowListener(this));
            binding.itemFour.setOnClickListener(new DeleteLikeUsersListener(this));
            binding.itemThree.setOnClickListener(new DeleteCommentUsersListener(this));

            trackPageView("RelationFragment");

            // scrollView is the same object as rootView, so this returns the inflated layout
            // itself.
            return scrollView;
        }
        // getResourceName turns the numeric id into its package, type and entry name, so the
        // message names the missing view.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.verbose("RelationFragment onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    @Override public void onStart() {
        super.onStart();
        LogUtil.verbose("RelationFragment onStart");
    }

    @Override public void onResume() {
        super.onResume();
        LogUtil.verbose("RelationFragment onResume");
    }

    @Override public void onPause() {
        super.onPause();
        LogUtil.verbose("RelationFragment onPause");
    }
}
