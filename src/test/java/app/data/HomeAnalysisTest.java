/*
 * Drives HomeViewModel.loadData against a local HTTP server loaded from the analysis.json fixture,
 * then checks the follower sets, counts and stored lists it produces for account 2001. Each test
 * starts from an empty key-value store and empty user and feed tables. refresh() waits on the
 * completion callback set in setUp, which flips the shared finished flag. The throttle shows in
 * two stored times: refresh() demands that the latest request time changes, and zeroing the last
 * analysis time lets a second refresh through. The secret viewer test runs SecretViewerUpdateTask
 * directly with a hand-built state.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.webkit.CookieManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import app.cache.KvStore;
import app.main.core.feed.remote.api.status.AllApiCompleteMonitor;
import app.remote.secret.SecretViewerState;
import app.remote.secret.SecretViewerUpdateTask;
import app.thread.AppExecutors;
import app.ui.listener.OneArgCallback;
import app.ui.listener.ResultCallback;
import app.userfeed.cache.UserRepository;
import me.analy.bs.inapi.request.api.userinfo.CommonUser;
import me.analy.bs.inapi.request.api.userinfo.db.UserTypeEnum;
import me.analy.in.data.model.CompareModel;
import me.analy.in.data.model.InsAnalyticsInfo;
import standin.server.StandInServer;

/**
 * The Home tab's analysis against the stand-in server: the sets it works out and the refresh
 * throttle (HomeFragmentTest shows the deltas after a change).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAnalysisTest {

    /**
     * Signed-in account id; it goes into the key-value store, the cookie and every loadData call,
     * and keys such as the last analysis time are suffixed with it.
     */
    private static final String UID = "2001";

    private StandInServer server;
    private HomeViewModel viewModel;
    /**
     * Set true by the view model's completion callback; each wait resets it to false first, so a
     * true left from an earlier load cannot end the wait early.
     */
    private final AtomicBoolean finished = new AtomicBoolean();

    @Before
    public void setUp() throws Exception {
        // Later tests edit server.data in place and expect the next refresh to see the change.
        server = StandInServer.start(0, new File("src/test/resources/home/analysis.json"));
        System.setProperty("api.base.url", server.baseUrl() + "/api/v1/");
        // Clears every stored key, including the request and analysis times behind the throttle,
        // so each test starts unthrottled with no earlier snapshot.
        KvStore.InstanceHolder.instance.getMmkv(null).clearAll();
        KvStore.InstanceHolder.instance.put("mk_uid", UID);
        CookieManager.getInstance().setCookie(server.baseUrl(), "ds_user_id=" + UID);
        AtomicBoolean cleared = new AtomicBoolean();
        // Table clearing runs on an app executor because Room rejects main-thread queries; the
        // test thread waits on cleared.
        AppExecutors.execute(() -> {
            UserRepository.InstanceHolder.instance.database.getUserDatabase().clearAllTables();
            UserRepository.InstanceHolder.instance.database.getFeedDatabase().clearAllTables();
            cleared.set(true);
        });
        await(cleared::get);
        // Drops any callback status left on the shared monitor singleton by an earlier test.
        AllApiCompleteMonitor.InstanceHolder.instance.callbackStatus = null;
        viewModel = new HomeViewModel();
        viewModel.completionCallback = new OneArgCallback<Boolean>() {
            @Override
            public void accept(Boolean done) {
                finished.set(done);
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("api.base.url");
    }

    @Test
    public void serverRunWorksOutEachSet() throws Exception {
        refresh();

        CommonUser me = viewModel.userInfoLiveData.getValue().first;
        assertEquals(5, me.getFollower_count());
        assertEquals(4, me.getFollowing_count());
        // Together with the counts above, these sets fix the fixture's following as 2002, 2004,
        // 2007 and 2008: followers 2002–2006 minus those not followed back (2003, 2005, 2006)
        // leaves 2002 and 2004, and the four followed minus those not following back (2007, 2008)
        // leaves the same two.
        assertEquals(pks(2007, 2008), pks(viewModel.notFollowMeLiveData));
        assertEquals(pks(2003, 2005, 2006), pks(viewModel.notFollowBackLiveData));
        // nothing stored yet, so every follower is new
        assertEquals(pks(2002, 2003, 2004, 2005, 2006), pks(viewModel.newFollowersLiveData));
        assertEquals(pks(), pks(viewModel.lostFollowersLiveData));
        // the one private account among the following is taken as blocking; likers who don't
        // follow are the admirers; seven related users are too few for secret viewers
        assertEquals(pks(2008), pks(viewModel.blockMeLiveData));
        assertEquals(pks(2009, 2010), pks(viewModel.secretAdmirersLiveData));
        // The seven are 2002 through 2008, the union of followers and following worked out above.
        assertEquals(pks(), pks(viewModel.secretViewersLiveData));
        assertEquals(3, viewModel.feedAnalyticsLiveData.getValue().first.getLikeAmountNum());
        assertEquals(1, viewModel.basicInfoLiveData.getValue().first.getPhotoNum());
        // Polled rather than read once, so the check does not depend on when the store write
        // finishes.
        awaitStored(UserTypeEnum.MY_FOLLOWER, pks(2002, 2003, 2004, 2005, 2006));
    }

    @Test
    public void refreshTooSoonReplaysTheHeldData() throws Exception {
        // The first refresh writes the request time; the second loadData follows at once, inside
        // the throttle window.
        refresh();
        long lastRequest = KvStore.InstanceHolder.instance.getLong("mk_latest_request_time_millis", 0L);
        finished.set(false);

        // Called directly rather than through refresh(), which would fail on the unchanged request
        // time.
        viewModel.loadData(true, UID, startCallback(new AtomicBoolean()), viewModel.completionCallback);
        await(finished::get);

        // no request went out: the held snapshot is shown again, without deltas
        assertEquals(lastRequest, KvStore.InstanceHolder.instance.getLong("mk_latest_request_time_millis", 0L));
        assertEquals(pks(2007, 2008), pks(viewModel.notFollowMeLiveData));
        // A zero increase shows the replay carries no comparison with the previous run.
        assertEquals(0, viewModel.userInfoLiveData.getValue().second.getFollowerCountIncrease());
    }

    @Test
    public void aChangedSetReplacesItsStoredUsers() throws Exception {
        refresh();
        // Waits for the first run's stored set so the second run replaces a known starting set.
        awaitStored(UserTypeEnum.NOT_FOLLOW_ME_BACK_USER, pks(2007, 2008));

        // 2007 follows back and I follow 2011: still two who don't follow me back, but not the same
        JsonArray follows = server.data.getAsJsonArray("follows");
        // Each pair reads as follower then followed: 2007 now follows 2001, and 2001 follows 2011.
        follows.add(JsonParser.parseString("[2007, 2001]"));
        follows.add(JsonParser.parseString("[2001, 2011]"));
        // Zeroing the last analysis time puts the previous analysis outside the throttle; without
        // it refresh() would fail its check that a new request went out.
        KvStore.InstanceHolder.instance.put("mk_last_analytics_time_millis" + UID, 0L);
        refresh();
        assertEquals(pks(2008, 2011), pks(viewModel.notFollowMeLiveData));
        // Same size, different members, so a check on the count alone would miss that the stored
        // rows were swapped.
        awaitStored(UserTypeEnum.NOT_FOLLOW_ME_BACK_USER, pks(2008, 2011));
    }

    @Test
    public void secretViewersKeepTheSavedOnesLessTheUpdates() throws Exception {
        // Ids 3001–3010 are disjoint from the followers given below, so any of them in the result
        // came from the saved set.
        Set<CommonUser> saved = users(3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010);
        AtomicBoolean stored = new AtomicBoolean();
        AppExecutors.execute(() -> {
            UserRepository.InstanceHolder.instance.insertUsers(saved, UserTypeEnum.SECRET_VIEWER.getType());
            stored.set(true);
        });
        await(stored::get);
        // 30 hours since the last save with 8 wanted: 5 of the 10 saved viewers are refreshed
        KvStore.InstanceHolder.instance.put("mk_last_secret_viewer_save_time" + UID,
                System.currentTimeMillis() - 30 * 3600 * 1000L);
        // Followers 2002–2008 are the only users the task is given besides the saved ones.
        InsAnalyticsInfo info = new InsAnalyticsInfo();
        info.getRelationshipWithMeUser().setFollowerUsers(users(2002, 2003, 2004, 2005, 2006, 2007, 2008));
        SecretViewerState state = new SecretViewerState();
        state.count = 8;
        Set<CommonUser> viewers = new HashSet<>();
        state.callback = new ResultCallback<Set<CommonUser>, String>() {
            @Override
            public void onSuccess(Set<CommonUser> result) {
                viewers.addAll(result);
                finished.set(true);
            }

            @Override
            public void onFailure(String error) {
            }
        };
        // The task runs on an executor and reports through state.callback, which sets finished.
        AppExecutors.execute(new SecretViewerUpdateTask(state, info));
        await(finished::get);

        // Keeping only saved ids counts how many of the ten survived; the rest of the result is
        // not checked here.
        viewers.retainAll(saved);
        assertEquals(5, viewers.size());
    }

    private static Set<CommonUser> users(long... pks) {
        Set<CommonUser> users = new HashSet<>();
        for (long pk : pks) {
            CommonUser user = new CommonUser();
            user.setPk(pk);
            users.add(user);
        }
        return users;
    }

    /** A pull to refresh as the Home tab makes it, waiting until every result is in. */
    private void refresh() throws InterruptedException {
        finished.set(false);
        AtomicBoolean started = new AtomicBoolean();
        // Read before the call to prove afterwards that a new request time was written, meaning
        // the load was not throttled.
        long before = KvStore.InstanceHolder.instance.getLong("mk_latest_request_time_millis", 0L);
        viewModel.loadData(true, UID, startCallback(started), viewModel.completionCallback);
        // Checked as soon as loadData returns, so the start must be reported with true before it
        // returns.
        assertTrue(started.get());
        assertNotEquals(before, KvStore.InstanceHolder.instance.getLong("mk_latest_request_time_millis", 0L));
        await(finished::get);
    }

    private static OneArgCallback<Boolean> startCallback(AtomicBoolean started) {
        return new OneArgCallback<Boolean>() {
            @Override
            public void accept(Boolean start) {
                started.set(start);
            }
        };
    }

    /** Waits until the users stored under type are the expected ones. */
    private static void awaitStored(UserTypeEnum type, Set<Long> expected) throws InterruptedException {
        Set<Long> result = new TreeSet<>();
        AtomicBoolean read = new AtomicBoolean();
        await(() -> {
            // compareAndSet lets only one read run at a time; each poll starts a new read once the
            // last one has published and reset the flag.
            if (read.compareAndSet(false, true)) {
                AppExecutors.execute(() -> {
                    Set<Long> now = new TreeSet<>();
                    for (CommonUser user : UserRepository.InstanceHolder.instance.getUsersByType(type.getType())) {
                        now.add(user.getPk());
                    }
                    // The worker writes result while the polling thread reads it, so both sides
                    // lock it.
                    synchronized (result) {
                        result.clear();
                        result.addAll(now);
                    }
                    read.set(false);
                });
            }
            synchronized (result) {
                return result.equals(expected);
            }
        });
    }

    /**
     * Collects the ids of the user set held in a list LiveData; the LiveData must already hold a
     * value.
     */
    private static Set<Long> pks(androidx.lifecycle.LiveData<Pair<Set<CommonUser>, CompareModel>> liveData) {
        Set<Long> result = new TreeSet<>();
        for (CommonUser user : liveData.getValue().first) {
            result.add(user.getPk());
        }
        return result;
    }

    private static Set<Long> pks(long... pks) {
        Set<Long> result = new TreeSet<>();
        for (long pk : pks) {
            result.add(pk);
        }
        return result;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives 20 s for the main looper to be run while worker threads and server requests
        // finish.
        ListsHost.await(done, 20000);
    }
}
