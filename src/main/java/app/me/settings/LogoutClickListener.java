/*
 * Asks the user to confirm logging out with a two-button dialog. Cancel only dismisses it, while
 * confirm logs a second event, clears the cookie session, finishes the current activity and
 * launches the splash screen from it.
 */
package app.me.settings;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.session.cookie.CookieSession;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

import me.analy.in.InsApplication;
import me.analy.in.R;
import me.analy.in.prehome.SplashActivity;

public class LogoutClickListener extends ThrottledClickListener {

    public final MeFragment fragment;

    public LogoutClickListener(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        AnalyticsTracker.instance.logEvent("click_logout");
        // The dialog is built on the host activity, and requireActivity() throws
        // IllegalStateException if the fragment is detached when the click arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(InsApplication.instance.getString(R.string.logout_title));
        builder.setMessage(InsApplication.instance.getString(R.string.logout_message));
        // A null listener makes the cancel button do nothing but dismiss the dialog.
        builder.setNegativeButton(InsApplication.instance.getString(R.string.dialog_cancel), null);
        builder.setPositiveButton(InsApplication.instance.getString(R.string.dialog_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsTracker.instance.logEvent("click_logout_confirm");
                // The session is cleared before finish() and the splash launch, so the next screen
                // starts only after the reset has run.
                CookieSession.Holder.instance.clearSession();
                fragment.requireActivity().finish();
                SplashActivity.launch(fragment.requireActivity());
            }
        });
        builder.show();
    }
}
