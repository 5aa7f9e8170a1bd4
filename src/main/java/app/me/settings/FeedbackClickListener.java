/*
 * Logs a feedback click, then pushes a new FeedbackFragment through the shared navigator, using
 * the owning fragment as the source and its navigationListener as the callback.
 */
package app.me.settings;

import android.view.View;

import app.navigation.FragmentNavigator2;
import app.feedback.ui.FeedbackFragment;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class FeedbackClickListener extends ThrottledClickListener {

    public final MeFragment fragment;

    public FeedbackClickListener(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        AnalyticsTracker.instance.logEvent("click_feedback");
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        FragmentNavigator2 navigator = FragmentNavigator2.Holder.instance;
        // The privacy and terms listeners pass the same arguments, including the literal 3 and the
        // OTHER purchase position.
        navigator.navigate(fragment.navigationListener, 3, fragment,
                feedbackFragment, PurchasePositionEnum.OTHER.getPosition());
    }
}
