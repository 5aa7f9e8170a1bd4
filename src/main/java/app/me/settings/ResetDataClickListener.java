/*
 * Asks the user to confirm a data reset with a two-button dialog; cancel only dismisses it. On
 * confirm, it uses the shared handler to schedule a confirm event and a success snackbar, anchored
 * on the clicked view, to run one second later.
 */
package app.me.settings;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.global.AppGlobals;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import app.util.CommonUtils;

import me.analy.in.InsApplication;
import me.analy.in.R;

public class ResetDataClickListener extends ThrottledClickListener {

    public final MeFragment fragment;

    public ResetDataClickListener(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        AnalyticsTracker.instance.logEvent("click_reset_data");
        // The dialog is built on the host activity, and requireActivity() throws
        // IllegalStateException if the fragment is detached when the click arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(InsApplication.instance.getString(R.string.reset_data_title));
        builder.setMessage(InsApplication.instance.getString(R.string.reset_data_message));
        builder.setNegativeButton(InsApplication.instance.getString(R.string.dialog_cancel), null);
        builder.setPositiveButton(InsApplication.instance.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Shows the success message after a one second delay
                AppGlobals.HandlerHolder.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.instance.logEvent("click_reset_data_confirm");
                        CommonUtils.showSuccessSnackbar(v, InsApplication.instance.getString(R.string.reset_data_success));
                    }
                }, 1000L);
            }
        });
        builder.show();
    }
}
