package app.me.settings;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.session.cookie.CookieSession;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

import me.analy.in.InsApplication;
import me.analy.in.prehome.SplashActivity;

public class LogoutClickListener extends ThrottledClickListener {

    public final MeFragment fragment;

    public LogoutClickListener(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        // Nothing is cleared until the confirm button of the dialog is pressed.
        AnalyticsTracker.instance.logEvent("click_logout");
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(InsApplication.instance.getString(2131755126));
        builder.setMessage(InsApplication.instance.getString(2131755127));
        builder.setNegativeButton(InsApplication.instance.getString(2131755054), null);
        builder.setPositiveButton(InsApplication.instance.getString(2131755083), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsTracker.instance.logEvent("click_logout_confirm");
                // The session is cleared before the screen closes, so SplashActivity starts with
                // no session. The activity is finished first and then passed as the launch
                // context.
                CookieSession.Holder.instance.clearSession();
                fragment.requireActivity().finish();
                SplashActivity.launch(fragment.requireActivity());
            }
        });
        builder.show();
    }
}
