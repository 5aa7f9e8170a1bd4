/*
 * Handles the "next time" choice of the rate dialog: it only closes the dialog and logs an event,
 * and records nothing about rating.
 */
package app.rate;

import android.view.View;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

public class NextTimeClickListener extends ThrottledClickListener {
    public final RateDialog rateDialog;

    public NextTimeClickListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public void onThrottledClick(View v) {
        LogUtil.v("mNextTime");
        rateDialog.dismiss();
        AnalyticsTracker.instance.logEvent("rate_dialog_click_next_time");
    }
}
