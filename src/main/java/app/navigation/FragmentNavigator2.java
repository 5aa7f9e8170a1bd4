/*
 * Decides what happens when one fragment asks to open another. It first logs a navigate_action
 * event, then checks the cookie session. A logged-out user has the activity finished, the session
 * cleared and the splash screen launched. A purchaser navigates at once. Anyone else has the
 * source position looked up in the Android purchase positions, and the result is a rate dialog, a
 * free navigation during the rate reward time, a subscribe dialog or plain navigation.
 */
package app.navigation;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import app.billing.purchase.SubscribeDialog;
import app.cache.KvStore;
import app.config.RemoteConfigHelper;
import app.logger.LogUtil;
import app.session.cookie.CookieSession;
import app.tracker.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.InsCommonUtils;

import java.util.List;

import me.analy.in.R;
import me.analy.in.prehome.SplashActivity;
import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.PurchasePositionBean;

public class FragmentNavigator2 {

    /**
     * Holder idiom: the instance is created when Holder is first touched. The field is not final,
     * so it can be reassigned.
     */
    public static class Holder {
        public static FragmentNavigator2 instance = new FragmentNavigator2();
    }

    /**
     * navigationListener performs the move into containerViewId. fromFragment supplies the
     * activity for dialogs and logout. fromPurchasePosition is the value matched against the
     * configured list.
     */
    public void navigate(FragmentNavigator navigationListener,
            int containerViewId, Fragment fromFragment,
                         Fragment toFragment, int fromPurchasePosition) {

        BundleCreator.Builder builder = new BundleCreator.Builder();
        builder.put("from", CommonUtils.getPurchasePositionDescription(fromPurchasePosition));
        AnalyticsTracker.instance.logEventWithBundle("navigate_action", builder);

        // The session is checked before any purchase state, so a logged-out user never sees a
        // dialog from this call.
        boolean loggedIn = CookieSession.Holder.instance.isLoggedIn();
        if (loggedIn) {
            boolean hasPurchased = CommonUtils.hasPurchased();
            LogUtil.verbose("navigate fromPurchasePosition = "
                    + CommonUtils.getPurchasePositionDescription(fromPurchasePosition));
            LogUtil.verbose("navigate purchased = " + hasPurchased);

            if (!hasPurchased) {

                RemoteConfigHelper remoteConfigHelper = RemoteConfigHelper.Holder.INSTANCE;
                LogUtil.debug("RemoteConfigHelper", "getPurchasePositionBean");
                // lazily parse the purchase positions from the stored config, falling back to the defaults
                if (remoteConfigHelper.purchasePositionBean == null) {
                    // The parsed bean is cached on the shared RemoteConfigHelper, so the stored
                    // string is parsed only while purchasePositionBean is null.
                    String configStr = KvStore.InstanceHolder.instance.getString("mk_rm_purchase_position", "");
                    if (TextUtils.isEmpty(configStr)) {
                        // Fallback JSON, used when nothing is stored or the stored value is empty;
                        // Gson maps it onto PurchasePositionBean.
                        configStr = "{\"dispatchType\":3,\"purchasePositions\":[0,1,2,54,55,56,59,60,102,103,104,105,106,201],\"andPurchasePositions\":[0,1,2,52,54,55,56,59,60,102,103,104,105,106,201],\"iOSPurchasePositions\":[0,1,2,52,54,55,56,59,60,102,103,104,105,106,201]}";
                    }
                    LogUtil.debug("RemoteConfigHelper", "configStr =  " + configStr);
                    remoteConfigHelper.purchasePositionBean = new Gson().fromJson(configStr, PurchasePositionBean.class);
                }

                // A linear scan of andPurchasePositions. With positions [0, 1, 2], a from value of
                // 2 sets the flag and stops, while 7 leaves it false. The other lists in the bean
                // are not read here.
                boolean isPurchasedPosition = false;
                List<Integer> andPurchasePositions = remoteConfigHelper.purchasePositionBean.getAndPurchasePositions();
                for (int andPurchasePosition : andPurchasePositions) {
                    if (fromPurchasePosition == andPurchasePosition) {
                        isPurchasedPosition = true;
                        break;
                    }
                }
                LogUtil.verbose("navigate isPurchasedPosition = " + isPurchasedPosition);
                if (isPurchasedPosition) {
                    // The rate dialog wins in both branches: when it is allowed, this call neither
                    // navigates nor shows a purchase dialog.
                    if (InsCommonUtils.isRateDialogAllowed()) {
                        InsCommonUtils.showRateDialog(fromFragment.requireActivity(), navigationListener, containerViewId, fromFragment);
                    } else if (InsCommonUtils.isInRateRewardTime()) {
                        AnalyticsTracker.instance.logEvent2("rate_reward_free_use");
                        navigationListener.customNavigate(containerViewId, toFragment);
                    } else {
                        // Otherwise a SubscribeDialog for this position is shown and
                        // show_purchase_dialog is logged with its from value; toFragment is not
                        // opened.
                        FragmentActivity activity = fromFragment.requireActivity();

                        SubscribeDialog subscribeDialog = new SubscribeDialog(activity,
                                fromPurchasePosition, R.style.SubscribeDialogTheme);
                        LogUtil.debug("SubscribeDialog", "SubscribeDialog");
                        BundleCreator.Builder builder1 = new BundleCreator.Builder();
                        builder1.put("from", subscribeDialog.from);
                        AnalyticsTracker.instance
                                .logEventWithBundle("show_purchase_dialog", builder1);
                        subscribeDialog.show();
                    }
                } else {
                    // Positions outside the list open freely unless the rate dialog is due.
                    if (InsCommonUtils.isRateDialogAllowed()) {
                        InsCommonUtils.showRateDialog(fromFragment.requireActivity(), navigationListener, containerViewId, fromFragment);
                    } else {
                        navigationListener.customNavigate(containerViewId, toFragment);
                    }
                }

            } else {
                // Purchasers skip the position check and the rate dialog entirely.
                navigationListener.customNavigate(containerViewId, toFragment);
            }

        } else {
            // Logged out: the current activity is finished, the cookie session cleared and
            // SplashActivity launched from that same activity.
            fromFragment.requireActivity().finish();
            CookieSession.Holder.instance.clearSession();
            SplashActivity.launch(fromFragment.requireActivity());
        }
    }
}
