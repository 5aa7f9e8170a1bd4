/*
 * Logs a privacy click tagged with its source screen, then opens a PolicyFragment through the
 * shared navigator with bundle_type set to 1.
 */
package app.me.settings;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.FragmentNavigator2;
import app.feedback.ui.PolicyFragment;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;

import me.lib.bs.tracker.interfaces.BundleCreator;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

public class PrivacyClickListener extends ThrottledClickListener {

    public final MeFragment fragment;

    public PrivacyClickListener(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View v) {
        BundleCreator.Builder builder = new BundleCreator.Builder();
        builder.put("from", "MeFragment");
        AnalyticsTracker.instance.logEvent("click_privacy", builder);
        Fragment policyFragment = new PolicyFragment();
        Bundle args = new Bundle();
        // bundle_type is the only difference from TermsClickListener, which passes 2 to the same
        // fragment class.
        args.putInt("bundle_type", 1);
        // setArguments must run before the fragment is handed to the navigator, because a Fragment
        // rejects new arguments once its state has been saved.
        policyFragment.setArguments(args);
        FragmentNavigator2 navigator = FragmentNavigator2.Holder.instance;
        navigator.navigate(fragment.navigationListener, 3, fragment,
                policyFragment, PurchasePositionEnum.OTHER.getPosition());
    }
}
