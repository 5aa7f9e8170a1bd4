/*
 * Exercises HomeFragment's forced update check and its error handling in a MeTestHost activity.
 * serveRequiredVersion starts a local server whose remote config asks for a forced update to a
 * given version, fetches that config and passes the finished fetch to RemoteConfigFetchListener.
 * The next HomeFragment shown then compares the app's version with it. The error test posts
 * EventBus messages and sets the view model's message, then reads the Analytics log, the session
 * and the snackbar.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.MeTestHost;
import app.cache.KvStore;
import app.config.RemoteConfigFetchListener;
import app.config.RemoteConfigHelper;
import app.session.cookie.CookieSession;
import me.analy.in.R;
import me.lib.bsi.service.eventbus.EventMessage;
import standin.server.StandInServer;

/**
 * HomeFragment's forced update dialog (from a config the stand-in server serves) and its error
 * events: the EventBus subscriber and the error message observer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeUpdateAndErrorsTest {
    private StandInServer server;
    private MeTestHost host;

    @Before
    public void setUp() {
        // A saved session so the home screen runs signed in; the last test checks that it is
        // ended.
        CookieSession.Holder.instance.saveSession("token", "42");
        // Clears the cached update config and its stored copy so no dialog carries over from an
        // earlier test.
        RemoteConfigHelper.Holder.INSTANCE.updateConfig = null;
        KvStore.InstanceHolder.instance.put("mk_rm_update", "");
        host = Robolectric.buildActivity(MeTestHost.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("remote.config.url");
        if (server != null) {
            server.stop();
        }
    }

    private void serveRequiredVersion(String version) throws Exception {
        // Tests call this twice, so the earlier server is stopped before a new one replaces it.
        if (server != null) {
            server.stop();
        }
        // Only the version name varies between calls; the rest of the update config stays the
        // same.
        server = new StandInServer(0, JsonParser.parseString("{\"remote_config\": {\"config_update_key\": "
                + "{\"dispatchType\": 3, \"isForcedUpdated\": true, \"forcedUpdatedVersionName\": \"" + version + "\"}}}").getAsJsonObject());
        server.http.start();
        System.setProperty("remote.config.url", server.baseUrl() + "/remote-config");
        RemoteConfigHelper helper = RemoteConfigHelper.Holder.INSTANCE;
        Task<Boolean> fetch = helper.remoteConfig.fetchAndActivate();
        // Polls up to 500 × 10 ms, about 5 s, for the fetch; the listener is called with whatever
        // state the task has by then.
        for (int i = 0; i < 500 && !fetch.isComplete(); i++) {
            Thread.sleep(10);
        }
        // Calls the completion listener directly on this thread, so the config is in place before
        // openHome.
        new RemoteConfigFetchListener(helper, null, false).onComplete(fetch);
    }

    private HomeFragment openHome() {
        HomeFragment fragment = new HomeFragment();
        host.show(fragment);
        return fragment;
    }

    @Test
    public void aNewerRequiredVersionForcesTheUpdate() throws Exception {
        serveRequiredVersion("1.0.0");
        openHome();
        // 1.0.0 is not newer than the app's version, so no alert dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        serveRequiredVersion("9.0");
        openHome();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(host.getString(R.string.update_title), title.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so the store intent is started and the activity finishes.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(host).getNextStartedActivity();
        // The positive button opens the store page for this app's own package id.
        assertEquals("market://details?id=" + host.getPackageName(), store.getDataString());
        assertTrue(host.isFinishing());
    }

    @Test
    public void versionsCompareByTheirNumbers() throws Exception {
        // With the app at 1.10.0, a numeric comparison makes a required 1.9.0 older (10 > 9),
        // though as text "1.10.0" sorts before "1.9.0"; a required 1.11 is newer because 11 > 10.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).versionName = "1.10.0";
        serveRequiredVersion("1.9.0");
        openHome();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        serveRequiredVersion("1.11");
        openHome();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void cancellingTheUpdateClosesTheApp() throws Exception {
        serveRequiredVersion("9.0");
        openHome();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel starts no activity but still finishes the host.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(host.isFinishing());
    }

    @Test
    public void errorEventsAreLoggedAndANotLoggedInErrorEndsTheSession() {
        HomeFragment fragment = openHome();
        // Cleared after the fragment is up, so only log lines from the two posted events are read.
        ShadowLog.clear();
        EventBus.getDefault().post(new EventMessage("login_required", "https://api/x"));
        EventBus.getDefault().post(new EventMessage("timeout", "https://api/y"));
        String events = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events += item.msg + "\n";
        }
        assertTrue(events.contains("need_re_login"));
        assertTrue(events.contains("need_notice_common_error"));

        // This message ends the cookie session and shows a snackbar with a string resource.
        fragment.viewModel.messageLiveData.setValue("not-logged-in");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CookieSession.Holder.instance.isLoggedIn());
        TextView snackbar = host.findViewById(R.id.snackbar_text);
        assertEquals(host.getString(2131755128), snackbar.getText().toString());
    }
}
