/*
 * Shows HomeFragment in a ListsHost activity against a local server loaded from the same analysis
 * fixture, and reads the numbers straight from the bound views. Setup mirrors HomeAnalysisTest but
 * also sets the signed-in user id in UserInfoCache, with no cached user. The test edits the
 * server's follows, zeroes the stored last analysis time and runs the task a released pull runs.
 * It then waits for the refreshed numbers and their increases.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.KvStore;
import app.main.core.feed.remote.api.status.AllApiCompleteMonitor;
import app.thread.AppExecutors;
import app.ui.refresh.tasks.RefreshStartTask;
import app.userfeed.cache.UserRepository;
import me.analy.in.commom.customview.CustomNumberMiniView;
import standin.server.StandInServer;
import user.info.UserInfoCache;

/**
 * The Home tab as the app shows it: it loads by itself, fills the counts and the seven cards, and a
 * pull after the server's data changed shows the deltas and the new and lost followers.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private static final String UID = "2001";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0, new File("src/test/resources/home/analysis.json"));
        System.setProperty("api.base.url", server.baseUrl() + "/api/v1/");
        KvStore.InstanceHolder.instance.getMmkv(null).clearAll();
        KvStore.InstanceHolder.instance.put("mk_uid", UID);
        // the signed-in account, as a fresh process after the login has it
        UserInfoCache.InstanceHolder.INSTANCE.userId = UID;
        UserInfoCache.InstanceHolder.INSTANCE.user = null;
        CookieManager.getInstance().setCookie(server.baseUrl(), "ds_user_id=" + UID);
        AtomicBoolean cleared = new AtomicBoolean();
        AppExecutors.execute(() -> {
            UserRepository.InstanceHolder.instance.database.getUserDatabase().clearAllTables();
            UserRepository.InstanceHolder.instance.database.getFeedDatabase().clearAllTables();
            cleared.set(true);
        });
        await(cleared::get);
        AllApiCompleteMonitor.InstanceHolder.instance.callbackStatus = null;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void homeShowsCountsAndCardsThenDeltasAfterAPull() throws Exception {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        ListsHost host = Robolectric.buildActivity(ListsHost.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.show(fragment);
        // the first load starts by itself a moment after the view is up
        await(() -> "5".equals(count(fragment.binding.d)) && !fragment.binding.swipeRefresh.refreshing);

        // The username comes from the fixture; the wait above needed both the count and the
        // refresh indicator off, so every result is in, not only the first.
        assertEquals("me_here", fragment.binding.r.getText().toString());
        assertEquals("5", count(fragment.binding.d));
        assertEquals("4", count(fragment.binding.e));
        assertEquals("2", count(fragment.binding.m));
        assertEquals("0", count(fragment.binding.q));
        assertEquals("2", count(fragment.binding.p.getNumberView()));
        assertEquals("1", count(fragment.binding.blockMeUsersView.getNumberView()));
        assertEquals("5", count(fragment.binding.newFollowersView.getNumberView()));
        assertEquals("0", count(fragment.binding.lostFollowersView.getNumberView()));
        assertEquals("2", count(fragment.binding.l.getNumberView()));
        assertEquals("3", count(fragment.binding.f.getNumberView()));
        // No increase is shown after the first load, as there is no earlier snapshot to compare
        // with.
        assertEquals(View.GONE, fragment.binding.d.getTvIncrease().getVisibility());

        // one follower leaves, two arrive; the last analysis is older than the throttle
        JsonArray follows = server.data.getAsJsonArray("follows");
        // After this edit 2001 has 5 − 1 + 2 = 6 followers, with 2011 and 2012 new and 2006 lost,
        // which the new and lost follower cards' counts and increases below reflect.
        follows.remove(JsonParser.parseString("[2006, 2001]"));
        follows.add(JsonParser.parseString("[2011, 2001]"));
        follows.add(JsonParser.parseString("[2012, 2001]"));
        KvStore.InstanceHolder.instance.put("mk_last_analytics_time_millis" + UID, 0L);
        // what the layout does when a pull is let go
        new RefreshStartTask(fragment.binding.swipeRefresh).run();
        // The indicator must be on right after the task runs, so the wait below sees a full
        // refresh cycle end rather than the state before it.
        assertTrue(fragment.binding.swipeRefresh.refreshing);
        await(() -> "6".equals(count(fragment.binding.d)) && !fragment.binding.swipeRefresh.refreshing);

        assertEquals("1", increase(fragment.binding.d));
        assertEquals("2", count(fragment.binding.newFollowersView.getNumberView()));
        assertEquals("2", increase(fragment.binding.newFollowersView.getNumberView()));
        assertEquals("1", count(fragment.binding.lostFollowersView.getNumberView()));
        assertEquals("1", increase(fragment.binding.lostFollowersView.getNumberView()));
        assertEquals("4", count(fragment.binding.f.getNumberView()));
        assertEquals("1", increase(fragment.binding.f.getNumberView()));
    }

    /**
     * Reads the number from the view's first child, cast to TextView.
     */
    private static String count(CustomNumberMiniView view) {
        return ((TextView) view.getChildAt(0)).getText().toString();
    }

    /**
     * Asserts the increase label is visible first, so hidden stale text cannot pass.
     */
    private static String increase(CustomNumberMiniView view) {
        assertEquals(View.VISIBLE, view.getTvIncrease().getVisibility());
        return view.getTvIncrease().getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Allows 60 s, three times the other tests' wait, since the fragment makes two full loads
        // through the UI.
        ListsHost.await(done, 60000);
    }
}
