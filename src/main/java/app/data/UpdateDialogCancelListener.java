/*
 * Handles the update dialog's cancel button by logging "click_update_dialog_cancel" and finishing
 * the host activity, so declining the update closes the activity.
 */
package app.data;

import android.content.DialogInterface;

import app.tracker.AnalyticsTracker;

public class UpdateDialogCancelListener implements DialogInterface.OnClickListener {
    private final HomeFragment fragment;

    public UpdateDialogCancelListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.instance.logEvent2("click_update_dialog_cancel");
        fragment.requireActivity().finish();
    }
}
