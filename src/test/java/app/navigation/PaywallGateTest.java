/*
 * Calls FragmentNavigator2.navigate with a recording FragmentNavigator and checks which positions
 * reach customNavigate and which show SubscribeDialog instead. setUp attaches the from fragment,
 * saves a session for uid 1001 and marks the user unpaid and unrated; a test that needs a paid
 * user sets that itself before navigating.
 */
package app.navigation;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.billing.purchase.SubscribeDialog;
import app.cache.KvStore;
import app.session.cookie.CookieSession;
import app.util.CommonUtils;
import me.analy.in.R;
import me.lib.bsi.service.config.data.PurchasePositionEnum;

/** The gate in FragmentNavigator2.navigate for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class PaywallGateTest {

    /**
     * A position the gate holds back from an unpaid user, and one it lets through, as the tests
     * below show.
     */
    static final int GATED = PurchasePositionEnum.HOME_SECRET_VIEWER_ME.getPosition();
    static final int FREE = PurchasePositionEnum.HOME_NEW_FOLLOWERS.getPosition();

    Fragment from = new Fragment();
    Fragment to = new Fragment();
    /**
     * Stays null unless customNavigate runs, so null means the gate stopped the navigation.
     */
    Fragment navigated;
    FragmentNavigator navigator = new FragmentNavigator() {
        @Override
        public void popFragment() {
        }

        @Override
        public void customNavigate(int position, Fragment toFragment) {
            navigated = toFragment;
        }
    };

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.setTheme(R.style.AppTheme);
        // commitNow attaches from synchronously, before any navigate call uses it.
        activity.getSupportFragmentManager().beginTransaction().add(from, "from").commitNow();
        CookieSession.Holder.instance.saveSession("csrf", "1001");
        CommonUtils.setHasPurchased(false);
        KvStore.InstanceHolder.instance.put("mk_has_rated" + CommonUtils.getUid(), false);
    }

    void navigate(int position) {
        FragmentNavigator2.Holder.instance.navigate(navigator, R.id.fragment_container, from, to, position);
    }

    @Test
    public void freePositionOpens() {
        navigate(FREE);
        assertSame(to, navigated);
    }

    @Test
    public void gatedPositionShowsThePaywallToAnUnpaidUser() {
        navigate(GATED);
        assertNull(navigated);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubscribeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gatedPositionOpensForAPaidUser() {
        // Paid before navigating, so the same gated position goes straight to customNavigate.
        CommonUtils.setHasPurchased(true);
        navigate(GATED);
        assertSame(to, navigated);
    }
}
