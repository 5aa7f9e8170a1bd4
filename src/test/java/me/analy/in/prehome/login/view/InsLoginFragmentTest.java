/*
 * End-to-end login tests run against a local server that AppStart starts once for the class. Each
 * test begins with MMKV and WebView cookies cleared, launches the app through AppStart and acts on
 * the login WebView. The tests check the login URL, that a good login stores uid 1001 and opens
 * HomeActivity, that a wrong password or a challenge page does not log in, that clearSession logs
 * out and removes cookies, and that an old login time ends the session.
 */
package me.analy.in.prehome.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.KvStore;
import app.config.RemoteConfigHelper;
import app.session.cookie.CookieSession;
import me.analy.in.prehome.SplashActivity;
import start.AppStart;

@RunWith(RobolectricTestRunner.class)
public class InsLoginFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // The served login config and MMKV are reset along with the server, so later test classes
        // do not inherit this class's state.
        AppStart.stopServer();
        RemoteConfigHelper.Holder.INSTANCE.insLoginConfig = null;
        MMKV.defaultMMKV().clearAll();
    }

    @Before
    public void clearSession() {
        // Each test starts logged out, with no stored values and no WebView cookies.
        MMKV.defaultMMKV().clearAll();
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void launcherShowsLoginWebViewAtServedUrl() throws Exception {
        Activity activity = AppStart.launch();

        assertTrue(activity instanceof SplashActivity);
        // The login WebView loads the local server's /accounts/login/ page.
        assertEquals(AppStart.baseUrl + "/accounts/login/",
            shadowOf(AppStart.webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void loginOfDataUserKeepsSessionAndOpensHome() throws Exception {
        Activity activity = AppStart.launch();

        // These credentials are the ones the test server accepts, and the server reports uid 1001
        // for them.
        AppStart.submitLogin(AppStart.webView(activity), "demo_me", "demo1234");

        assertEquals("1001", KvStore.InstanceHolder.instance.getString("mk_uid", ""));
        assertTrue(CookieSession.Holder.instance.isLoggedIn());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("me.analy.in.tab.HomeActivity", started.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrChallengeDoesNotLogIn() throws Exception {
        Activity activity = AppStart.launch();
        WebView webView = AppStart.webView(activity);

        // A wrong password leaves the session logged out.
        AppStart.submitLogin(webView, "demo_me", "wrong");
        assertFalse(CookieSession.Holder.instance.isLoggedIn());

        // Cookies are there, but the page is a challenge.
        CookieManager.getInstance().setCookie(AppStart.baseUrl, "csrftoken=abc");
        CookieManager.getInstance().setCookie(AppStart.baseUrl, "ds_user_id=1001");
        // The session cookies are present, but a finished page under /challenge/ is not taken as a
        // login.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, AppStart.baseUrl + "/challenge/");

        assertFalse(CookieSession.Holder.instance.isLoggedIn());
        // No uid is stored and HomeActivity is not started.
        assertEquals("", KvStore.InstanceHolder.instance.getString("mk_uid", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearSessionLogsOutAndLoginPageAsksAgain() throws Exception {
        Activity activity = AppStart.launch();
        AppStart.submitLogin(AppStart.webView(activity), "demo_me", "demo1234");
        assertTrue(CookieSession.Holder.instance.isLoggedIn());
        // The HomeActivity intent from this login is consumed, so the check after the relaunch
        // sees only what the new launch started.
        shadowOf(activity).getNextStartedActivity();

        CookieSession.Holder.instance.clearSession();
        Activity again = AppStart.launch();

        assertFalse(CookieSession.Holder.instance.isLoggedIn());
        // clearSession also removes the WebView cookies for the server.
        assertNull(CookieManager.getInstance().getCookie(AppStart.baseUrl));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void sessionEndsAfterLoginExpireDays() {
        CookieSession.Holder.instance.saveSession("token", "1001");
        assertTrue(CookieSession.Holder.instance.isLoggedIn());

        // A login time 61 days back is past the session's expiry, so isLoggedIn turns false
        // without any other change.
        KvStore.InstanceHolder.instance.put("mk_login_time_millis",
            System.currentTimeMillis() - 61 * CookieSession.DAY_MILLIS);

        assertFalse(CookieSession.Holder.instance.isLoggedIn());
    }
}
