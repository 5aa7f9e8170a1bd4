/*
 * Handles a throttled tap on a user row's follow control. Users without a purchase trigger an
 * analytics event and a subscription dialog tied to the user-list follow position. Purchasers get
 * a dialog opened with the tapped user's username. Both branches call requireActivity on the
 * adapter's fragment, which throws if that fragment is not attached to an activity.
 */
package app.data;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.billing.purchase.SubscribeDialog;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import app.util.CommonUtils;
import app.util.InsCommonUtils;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class FollowClickListener extends ThrottledClickListener {

    public final UserListAdapter host;
    public final CommonUser user;

    public FollowClickListener(UserListAdapter host, CommonUser user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public void onThrottledClick(View v) {
        if (!CommonUtils.hasPurchased()) {
            AnalyticsTracker.instance.logEvent2("click_follow_or_unfollow");
            int purchasePosition = PurchasePositionEnum.USER_LIST_FOLLOW.getPosition();
            FragmentActivity activity = host.fragment.requireActivity();
            SubscribeDialog sub = new SubscribeDialog(activity, purchasePosition, 2131820771);
            LogUtil.d("SubscribeDialog", "SubscribeDialog");
            BundleCreator.Builder builder = new BundleCreator.Builder();
            // Copies the dialog's from field into the event bundle, so the show_purchase_dialog
            // event records where the dialog came from before it appears.
            builder.put("from", sub.from);
            AnalyticsTracker.instance.logEvent("show_purchase_dialog", builder);
            sub.show();

        } else {
            InsCommonUtils.showInstagramDialog(host.fragment.requireActivity(), user.getUsername());
        }
    }
}
