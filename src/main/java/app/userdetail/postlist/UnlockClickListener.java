/*
 * Opens a subscription dialog when the unlock control of a locked post list is tapped. The
 * activity comes from the host's outer fragment, and the dialog is tied to the unlock entry point.
 * A show event carrying the dialog's from value is logged before the dialog is shown.
 */
package app.userdetail.postlist;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.billing.purchase.SubscribeDialog;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

import me.analy.in.R;
import me.analy.in.tab_home.userdetail.postlist.use.PostListFragmentInUserDetail;
import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class UnlockClickListener extends ThrottledClickListener {

    public final PostListFragmentInUserDetail.UnlockHost host;

    public UnlockClickListener(PostListFragmentInUserDetail.UnlockHost host) {
        this.host = host;
    }

    @Override
    public void onThrottledClick(View v) {
       // Unlike the follow button, this handler makes no purchase check, so the dialog opens on
       // every click it receives.
       int position = PurchasePositionEnum.USER_DETAIL_UNLOCK.getPosition();
       FragmentActivity activity = host.outer.requireActivity();
       SubscribeDialog dialog = new SubscribeDialog(activity, position
                    , R.style.Theme_AppCompat_Dialog);
       LogUtil.debug("SubscribeDialog", "SubscribeDialog");
       BundleCreator.Builder builder = new BundleCreator.Builder();
       builder.put("from", dialog.from);
       AnalyticsTracker.instance.logEventWithBundle("show_purchase_dialog", builder);
       dialog.show();
    }
}
