/*
 * On a click, closes the rate dialog, logs a feedback event and opens a new FeedbackFragment
 * through the navigator at the stored position.
 */
package app.rate;

import android.view.View;

import app.feedback.ui.FeedbackFragment;
import app.logger.LogUtil;
import app.navigation.FragmentNavigator;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

public class FeedbackClickListener extends ThrottledClickListener {
    public final RateDialog rateDialog;
    public final FragmentNavigator navigator;
    public final int position;

    public FeedbackClickListener(RateDialog rateDialog, FragmentNavigator navigator, int position) {
        this.rateDialog = rateDialog;
        this.navigator = navigator;
        this.position = position;
    }

    @Override
    public void onThrottledClick(View v) {
        LogUtil.v("mFeedBack");
        rateDialog.dismiss();
        AnalyticsTracker.instance.logEvent("rate_dialog_click_feed_back");
        // Each click builds a new FeedbackFragment rather than reusing one.
        FeedbackFragment fragment = new FeedbackFragment();
        navigator.customNavigate(position, fragment);
    }
}
