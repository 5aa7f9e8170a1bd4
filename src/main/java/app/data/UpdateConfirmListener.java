package app.data;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.tracker.AnalyticsTracker;

public class UpdateConfirmListener implements DialogInterface.OnClickListener {
    private final HomeFragment fragment;

    public UpdateConfirmListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the app's store page (the web page when no store app is there) and closes the host
     * activity, since the update is forced.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsTracker.instance.logEvent2("click_update_dialog_confirm");
        String packageName = fragment.requireActivity().getPackageName();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        fragment.requireActivity().finish();
    }
}
