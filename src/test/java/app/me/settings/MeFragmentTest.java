/*
 * Shows a new MeFragment in a MeTestHost activity for each check, clicks its rows and buttons, and
 * asserts on the dialogs, snackbars, pushed fragments and started activities that follow. setUp
 * saves a session for uid 42 and seeds the KvStore keys suffixed with that uid as unpaid and
 * unrated, with no plan and an activation time of now. Work the fragment posts runs only when the
 * main looper is idled, which snackbarText and confirm do before they return.
 */
package app.me.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.MeTestHost;
import app.billing.purchase.SubscribeDialog;
import app.cache.KvStore;
import app.feedback.ui.FeedbackFragment;
import app.feedback.ui.PolicyFragment;
import app.session.cookie.CookieSession;
import me.analy.in.R;
import me.analy.in.prehome.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Used both as the session's id and as the suffix of each per-user store key.
     */
    private static final String UID = "42";
    private final KvStore store = KvStore.InstanceHolder.instance;
    private MeTestHost host;

    @Before
    public void setUp() {
        CookieSession.Holder.instance.saveSession("token", UID);
        store.put("mk_has_purchased" + UID, false);
        store.put("mk_has_rated" + UID, false);
        store.put("mk_current_purchased_sku" + UID, "");
        store.put("mk_tag_new_user_activate_millis" + UID, System.currentTimeMillis());
        // setup() takes the host through create, start and resume, so fragments can be shown at
        // once.
        host = Robolectric.buildActivity(MeTestHost.class).setup().get();
    }

    /**
     * A new fragment each call, so the second open in the first test reads the store after it
     * changed.
     */
    private MeFragment open() {
        MeFragment fragment = new MeFragment();
        host.show(fragment);
        return fragment;
    }

    private String snackbarText() {
        // Idles first so a snackbar posted by the click is in the view tree; null means none was
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = host.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static void confirm() {
        // Takes the newest dialog, clicks its positive button and idles so the confirmed action
        // runs before the caller asserts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void proRowShowsThePlanWhenEligibleAndOpensThePaywall() {
        MeFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.binding.statsRow.getVisibility());
        assertEquals(View.GONE, fragment.binding.tagsRow.getVisibility());
        assertEquals(host.getString(R.string.version_label) + " 1.0.0", fragment.binding.countText.getText().toString());

        // For an unpaid user the action button opens the paywall with a from value of 501.
        MeTestHost.click(fragment.binding.actionButton);
        SubscribeDialog paywall = (SubscribeDialog) ShadowDialog.getLatestDialog();
        assertTrue(paywall.isShowing());
        assertEquals(501, paywall.from);

        // Paid, with a stored plan whose JSON name is "1 Year"; the newly opened fragment shows
        // the tags row and that name.
        app.util.CommonUtils.setHasPurchased(true);
        store.put("mk_current_purchased_sku" + UID, "{\"name\":\"1 Year\"}");
        fragment = open();
        assertEquals(View.VISIBLE, fragment.binding.tagsRow.getVisibility());
        assertEquals("1 Year", fragment.binding.nameText.getText().toString());
    }

    @Test
    public void contactUsShowsItsErrorWithoutAMailAppAndMailsWithOne() {
        MeFragment fragment = open();
        // followingItem is the contact row; with no app resolving the mailto intent the click only
        // shows the no_mail_app snackbar.
        MeTestHost.click(fragment.binding.followingItem);
        assertEquals(host.getString(R.string.no_mail_app), snackbarText());

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "Compose";
        // Registering a resolver for ACTION_SENDTO with mailto: makes the same click start that
        // intent instead.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        MeTestHost.click(fragment.binding.followingItem);
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
    }

    @Test
    public void feedbackTermsAndPrivacyOpenTheirPages() {
        MeFragment fragment = open();
        MeTestHost.click(fragment.binding.followerItem);
        assertTrue(host.pushed instanceof FeedbackFragment);
        FeedbackFragment feedback = (FeedbackFragment) host.pushed;
        feedback.binding.inputText.setText("More charts please");
        // Saving with text entered pops the feedback page exactly once.
        MeTestHost.click(feedback.binding.saveButton);
        assertEquals(1, host.pops);

        // Set before the click so the terms page loads this HTML through loadDataWithBaseURL.
        app.config.RemoteConfigHelper.Holder.INSTANCE.termsHtml = "<p>terms</p>";
        MeTestHost.click(fragment.binding.mutualItem);
        PolicyFragment terms = (PolicyFragment) host.pushed;
        // mutualItem pushes a PolicyFragment with bundle_type 2, and friendItem below pushes one
        // with bundle_type 1.
        assertEquals(2, terms.requireArguments().getInt("bundle_type"));
        assertEquals("<p>terms</p>", shadowOf(terms.webView).getLastLoadDataWithBaseURL().data);

        MeTestHost.click(fragment.binding.friendItem);
        assertEquals(1, ((PolicyFragment) host.pushed).requireArguments().getInt("bundle_type"));
    }

    @Test
    public void resetDataReportsSuccessOnlyAfterConfirmAndASecond() {
        MeFragment fragment = open();
        MeTestHost.click(fragment.binding.blockedItem);
        confirm();
        // 500 ms after confirming there is still no snackbar; after 600 ms more, 1100 ms in all,
        // the success text is shown, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(null, host.findViewById(R.id.snackbar_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(host.getString(R.string.reset_data_success), snackbarText());
    }

    @Test
    public void logoutClearsTheSessionAndGoesBackToSplash() {
        MeFragment fragment = open();
        MeTestHost.click(fragment.binding.followButton);
        // Clicking logout only opens the dialog; the session survives until confirm.
        assertTrue(CookieSession.Holder.instance.isLoggedIn());
        confirm();
        assertFalse(CookieSession.Holder.instance.isLoggedIn());
        assertTrue(host.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
