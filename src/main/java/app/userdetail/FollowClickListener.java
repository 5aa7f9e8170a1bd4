/*
 * Handles taps on the follow button of a user detail screen. Without a purchase, it logs the tap,
 * opens a subscription dialog tied to the follow entry point and records that the dialog was
 * shown. With a purchase, it opens the Instagram dialog for the shown user's username instead.
 */
package app.userdetail;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.billing.purchase.SubscribeDialog;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import app.util.CommonUtils;
import app.util.InsCommonUtils;

import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.in.R;
import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class FollowClickListener extends ThrottledClickListener {

  public final UserDetailFragment fragment;
  public final CommonUser user;

  public FollowClickListener(UserDetailFragment fragment, CommonUser user) {
    this.fragment = fragment;
    this.user = user;
  }

  @Override
  public void onThrottledClick(View view) {
   // The click event is logged only on this branch, so taps from purchased users are not counted.
   if (!CommonUtils.hasPurchased()) {
       AnalyticsTracker.instance.logEvent("click_follow_or_unfollow");
        int position = PurchasePositionEnum.USER_DETAIL_FOLLOW.getPosition();
        FragmentActivity activity = fragment.requireActivity();
        SubscribeDialog dialog = new SubscribeDialog(activity, position
                , R.style.Theme_AppCompat_Dialog);
        LogUtil.debug("SubscribeDialog", "SubscribeDialog");
        BundleCreator.Builder builder = new BundleCreator.Builder();
        // The dialog's own from value is copied into the show event, so the event carries whatever
        // source value the dialog was built with.
        builder.put("from", dialog.from);
        AnalyticsTracker.instance.logEventWithBundle("show_purchase_dialog", builder);
        dialog.show();
    }
    else{
        InsCommonUtils.showInstagramDialog(fragment.requireActivity(), user.getUsername());
    }
  }

}
