/*
 * Opens the subscription dialog for the ME_PRO_MEMBER purchase position when the pro member row is
 * clicked. It logs the click first, then logs a show event whose from parameter comes from the
 * newly constructed dialog.
 */
package app.me.settings;

import android.view.View;

import app.billing.purchase.SubscribeDialog;
import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

import me.analy.in.R;
import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class ProMemberClickListener extends ThrottledClickListener {

    public final MeFragment fragment;

    public ProMemberClickListener(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        AnalyticsTracker.instance.logEvent("click_purchase_member");
        int position = PurchasePositionEnum.ME_PRO_MEMBER.getPosition();
        SubscribeDialog dialog = new SubscribeDialog(fragment.requireActivity(), position, R.style.SubscribeDialogTheme);
        LogUtil.debug(TAG, "SubscribeDialog");
        BundleCreator.Builder builder = new BundleCreator.Builder();
        // dialog.from is read after the constructor has run and before show(), so the show event
        // is logged before the dialog appears.
        builder.put("from", dialog.from);
        AnalyticsTracker.instance.logEvent("show_purchase_dialog", builder);
        dialog.show();
    }

    private static final String TAG = "SubscribeDialog";
}
