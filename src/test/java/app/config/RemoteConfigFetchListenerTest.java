/*
 * Checks that RemoteConfigFetchListener stores each fetched config only when its dispatchType fits
 * the build flag passed in. A StandInServer serves three configs, one per DispatchTypeEnum value,
 * and they are fetched into a fresh FirebaseRemoteConfig. The listener then runs twice on the same
 * fetch, first with false and then with true, with the store cleared in between. false keeps
 * RELEASE_ONLY, true keeps DEBUG_ONLY, and DEBUG_AND_RELEASE is kept both times. The @After step
 * puts back the helper's shared config and clears what the test wrote.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonParser;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.KvStore;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFetchListenerTest {

    private StandInServer server;
    private FirebaseRemoteConfig sharedRemoteConfig;

    @After
    public void stop() {
        // Cleared first, so later tests do not fetch from this server's URL after it stops.
        System.clearProperty("remote.config.url");
        server.stop();
        // The helper lives on across tests: leave no config of this test in it.
        RemoteConfigHelper helper = RemoteConfigHelper.Holder.INSTANCE;
        if (sharedRemoteConfig != null) {
            // The shared config is put back only if the test got as far as swapping it.
            helper.remoteConfig = sharedRemoteConfig;
        }
        helper.updateConfig = null;
        helper.purchasePositionBean = null;
        helper.gPayConfig = null;
        MMKV.defaultMMKV().clearAll();
    }

    @Test
    public void eachConfigIsKeptOnlyForItsBuildType() throws Exception {
        server = new StandInServer(0, JsonParser.parseString("{\"remote_config\": {"
            + "\"config_update_key\": {\"dispatchType\": 1, \"isForcedUpdated\": true, \"forcedUpdatedVersionName\": \"9.0\"},"
            + "\"config_purchase_position_key\": {\"dispatchType\": 2, \"andPurchasePositions\": [1]},"
            + "\"config_gpay_key\": {\"dispatchType\": 3, \"querySkus\": [\"1_month\"]}}}").getAsJsonObject());
        server.http.start();
        System.setProperty("remote.config.url", server.baseUrl() + "/remote-config");
        MMKV.defaultMMKV().clearAll();
        RemoteConfigHelper helper = RemoteConfigHelper.Holder.INSTANCE;
        // Fetched values stay activated in the config that fetched them, and the app's own start
        // applies them again in later tests: fetch into a config of this test's own.
        sharedRemoteConfig = helper.remoteConfig;
        helper.remoteConfig = new FirebaseRemoteConfig(sharedRemoteConfig.context);
        Task<Boolean> fetch = helper.remoteConfig.fetchAndActivate();
        // Polls at most 500 times at 10 ms, about five seconds, before success is checked.
        for (int i = 0; i < 500 && !fetch.isComplete(); i++) {
            Thread.sleep(10);
        }
        assertTrue(fetch.isSuccessful());
        KvStore store = KvStore.InstanceHolder.instance;

        new RemoteConfigFetchListener(helper, null, false).onComplete(fetch);
        // The update config has dispatchType 1, so with false it is not stored and the empty
        // default comes back.
        assertEquals("", store.getString("mk_rm_update", ""));
        assertTrue(store.getString("mk_rm_purchase_position", "").contains("[1]"));
        assertTrue(store.getString("mk_rm_gpay", "").contains("1_month"));

        // Cleared so the second run's checks see only what that run writes.
        MMKV.defaultMMKV().clearAll();
        new RemoteConfigFetchListener(helper, null, true).onComplete(fetch);
        // With true, the dispatchType 1 update config is stored and the dispatchType 2 purchase
        // position config is left out.
        assertTrue(store.getString("mk_rm_update", "").contains("9.0"));
        assertEquals("", store.getString("mk_rm_purchase_position", ""));
        assertTrue(store.getString("mk_rm_gpay", "").contains("1_month"));
    }
}
