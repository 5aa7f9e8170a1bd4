/*
 * Opens the user's mail app with a prefilled recipient and subject when the contact row is
 * clicked, after logging a click event; when no app can take the intent, it shows an error
 * snackbar on that row instead.
 */
package app.me.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import me.analy.in.InsApplication;
import me.analy.in.R;

import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import app.util.CommonUtils;

public class ContactUsClickListener extends ThrottledClickListener {

    public final MeFragment fragment;

    public ContactUsClickListener(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        AnalyticsTracker.instance.logEvent("click_contact_us");
        // EXTRA_EMAIL expects a String array of recipients, hence the one-element array.
        String[] contactUs = {"contact@app-support.example"};
        MeFragment fragment = this.fragment;
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", contactUs);
        intent.putExtra("android.intent.extra.SUBJECT", "User feedback of Ins Analyst");
        // Without this check, startActivity would throw ActivityNotFoundException on a device with
        // no app that handles the mailto intent.
        if (intent.resolveActivity(InsApplication.instance.getPackageManager()) != null) {
            fragment.startActivity(intent);
        } else {
            // No app can handle the mail intent
            CommonUtils.showErrorSnackbar(fragment.binding.followingItem, InsApplication.instance.getString(R.string.no_mail_app));
        }
    }
}
