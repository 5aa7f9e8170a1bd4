/*
 * Robolectric tests drive the rate dialog from the shown prompt through to its three buttons,
 * using MeTestHost as the activity. setUp writes per-user KvStore keys so that the signed-in user
 * has not purchased or rated, was activated just now and has no shows today, and it then hosts a
 * plain Fragment that both navigation and the dialog start from. showDialog opens the dialog
 * through InsCommonUtils and returns the latest dialog shown. One test checks that a review grants
 * a reward that lets FragmentNavigator2 push a gated fragment, and the other checks the feedback
 * and next-time buttons.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

import app.MeTestHost;
import app.cache.KvStore;
import app.config.RemoteConfigHelper;
import app.feedback.ui.FeedbackFragment;
import app.navigation.FragmentNavigator2;
import app.session.cookie.CookieSession;
import app.util.InsCommonUtils;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

@RunWith(RobolectricTestRunner.class)
public class RateFlowTest {
    /**
     * Every per-user key below ends in this id, so it must match the uid saved with the session in
     * setUp.
     */
    private static final String UID = "42";
    private final KvStore store = KvStore.InstanceHolder.instance;
    private MeTestHost host;
    private Fragment from;

    @Before
    public void setUp() {
        // The session is saved first so the user-suffixed keys written after it belong to the
        // logged-in user.
        CookieSession.Holder.instance.saveSession("token", UID);
        store.put("mk_has_purchased" + UID, false);
        // The built-in purchase positions
        store.put("mk_rm_purchase_position", "");
        // The stored position string and the in-memory bean are both emptied so that no position
        // served in an earlier test remains in force.
        RemoteConfigHelper.Holder.INSTANCE.purchasePositionBean = null;
        // The user starts unrated, so the write-review path in the first test is what sets the
        // rated flag.
        store.put("mk_has_rated" + UID, false);
        // Activated just now, so the gate itself does not prompt.
        store.put("mk_tag_new_user_activate_millis" + UID, System.currentTimeMillis());
        // Today's show counter key is the date as yyyy-MM-dd followed by the suffix, and resetting
        // it to 0 lets the tests expect 1 after one show and 2 after two.
        store.put(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + "mk_today_show_rate_num", 0);
        // setup() takes the activity through create, start and resume so that show() can attach a
        // fragment.
        host = Robolectric.buildActivity(MeTestHost.class).setup().get();
        from = new Fragment();
        host.show(from);
    }

    /** The Play Store's review service completing a review, only in the test that asks for it. */
    @Implements(ReviewManagerFactory.class)
    public static class ShadowReviewManagerFactory {
        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }

    /**
     * The dialog is read back as the latest dialog Robolectric saw, so this cast only holds if
     * showRateDialog has just shown a RateDialog.
     */
    private RateDialog showDialog() {
        InsCommonUtils.showRateDialog(host, host, 3, from);
        return (RateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    @Config(shadows = ShadowReviewManagerFactory.class)
    public void reviewKeepsTheRewardThatOpensGatedScreens() {
        int gatedPosition = PurchasePositionEnum.HOME_SECRET_VIEWER_ME.getPosition();
        Fragment gated = new Fragment();
        // Before the review the gate shows the paywall instead.
        FragmentNavigator2.Holder.instance.navigate(host, 3, from, gated, gatedPosition);
        // While the user is unrated and unpurchased, navigate pushes nothing for the gated
        // position, so host.pushed stays null.
        assertNull(host.pushed);

        RateDialog dialog = showDialog();
        assertTrue(dialog.isShowing());
        // Showing the dialog counts once toward today's shows, taking the counter from the 0
        // written in setUp to 1.
        assertEquals(1, app.util.CommonUtils.getTodayShowRateNum());

        MeTestHost.click(dialog.writeReviewView);
        // The fake review flow completes through the main looper, so idling it lets the completion
        // run before the dialog and flags are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(app.util.CommonUtils.hasRated());
        // The reward window opens at the moment of rating, and RateConditionsTest shows that it
        // lasts one hour.
        assertTrue(InsCommonUtils.isInRateRewardTime());

        // The same call as before now pushes the gated fragment, because the reward stands in for
        // a purchase at this position.
        FragmentNavigator2.Holder.instance.navigate(host, 3, from, gated, gatedPosition);
        assertSame(gated, host.pushed);
    }

    @Test
    public void feedbackOpensTheFeedbackPageAndNextTimeOnlyCloses() {
        RateDialog dialog = showDialog();
        MeTestHost.click(dialog.feedbackView);
        assertFalse(dialog.isShowing());
        assertTrue(host.pushed instanceof FeedbackFragment);

        // pushed is cleared so that the checks below see only what the next-time button does.
        host.pushed = null;
        dialog = showDialog();
        MeTestHost.click(dialog.nextTimeView);
        assertFalse(dialog.isShowing());
        assertNull(host.pushed);
        // Neither feedback nor next time marks the user as rated.
        assertFalse(app.util.CommonUtils.hasRated());
        // Each showDialog call counted one show, so two calls give 2.
        assertEquals(2, app.util.CommonUtils.getTodayShowRateNum());
    }
}
