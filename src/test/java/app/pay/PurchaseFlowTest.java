package app.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.billing.purchase.SubscribeDialog;
import app.cache.KvStore;
import app.navigation.StartupIdleHandler;
import app.session.LocationReporter;
import app.ui.listener.TwoArgCallback;
import app.util.CommonUtils;
import me.analy.bs.inapi.request.api.ip.IPWebUtil;
import me.analy.in.R;
import me.lib.bsi.service.config.data.ShowSkus;
import standin.billing.PlayBillingServiceStandIn;
import standin.billing.PlayStoreHost;
import standin.server.StandInServer;

/** Purchases through GooglePayManager and the real billing library against the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {

    GooglePayManager manager;
    PlayBillingServiceStandIn store;
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        manager = GooglePayManager.SingletonHolder.INSTANCE = new GooglePayManager();
        store = PlayStoreHost.install(RuntimeEnvironment.getApplication());
        server = new StandInServer(0, JsonParser.parseString("{}").getAsJsonObject());
        server.http.start();
        System.setProperty("ip.lookup.url", server.baseUrl() + "/ip/");
        KvStore.InstanceHolder.instance.put("mk_country_name", "");
        CommonUtils.setHasPurchased(false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("ip.lookup.url");
    }

    static String purchaseJson(String sku, String orderId) {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku
                + "\",\"purchaseState\":0,\"acknowledged\":true}";
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    List<String> queriedSkus() {
        List<String> ids = new ArrayList<>();
        for (SkuDetails details : manager.skuDetailsList) {
            ids.add(details.getSku());
        }
        return ids;
    }

    /** The start: country lookup, then the client connects, restores and queries the plans. */
    void start(String country) throws Exception {
        server.data.add("ip_country", JsonParser.parseString("{\"countryname\":\"" + country + "\"}"));
        IPWebUtil.requestLocation(new LocationReporter());
        waitFor(() -> country.equals(KvStore.InstanceHolder.instance.getString("mk_country_name", "")));
        new StartupIdleHandler(null).queueIdle();
        waitFor(() -> manager.skuDetailsList.size() == 3);
    }

    @Test
    public void plansFollowTheCountryTierAndTheStartRestoresNoPurchase() throws Exception {
        CommonUtils.setHasPurchased(true);
        start("United States");
        assertEquals(List.of("1_year_8.9", "6_month_5.9", "1_month_2.9"), queriedSkus());
        waitFor(() -> !CommonUtils.hasPurchased());

        manager = GooglePayManager.SingletonHolder.INSTANCE = new GooglePayManager();
        start("India");
        assertEquals(List.of("1_year_4.9", "6_month_2.9", "1_month_1.2"), queriedSkus());
    }

    @Test
    public void startRestoresAPurchaseTheStoreOwns() throws Exception {
        store.addPurchase(BillingClient.SkuType.SUBS, purchaseJson("6_month_5.9", "GPA.3300-1111"));
        start("United States");
        String key = "mk_current_purchased_sku" + CommonUtils.getUid();
        waitFor(() -> !KvStore.InstanceHolder.instance.getString(key, "").isEmpty());
        assertTrue(CommonUtils.hasPurchased());
        assertEquals("6 months", CommonUtils.fromJson(KvStore.InstanceHolder.instance.getString(key, ""), ShowSkus.class).getName());
    }

    @Test
    public void buyingAPlanInTheDialogLeavesTheUserUnpaid() throws Exception {
        CommonUtils.setHasPurchased(true);
        start("United States");
        waitFor(() -> !CommonUtils.hasPurchased());
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        SubscribeDialog dialog = new SubscribeDialog(activity, 0, R.style.SubscribeDialogTheme);
        dialog.show();
        RecyclerView plans = dialog.findViewById(R.id.skus_recyclerView);
        waitFor(() -> plans.getChildCount() == 3);
        plans.getChildAt(1).performClick();
        Thread.sleep(250);
        CommonUtils.setHasPurchased(true);
        dialog.findViewById(R.id.ivSubmit).performClick();
        waitFor(() -> !CommonUtils.hasPurchased());
        assertEquals("6_month_5.9", manager.currentSkuId);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void purchaseListenerAcceptsOnlyTheChosenSkuWithAPlayOrderId() throws Exception {
        List<String> results = new ArrayList<>();
        manager.purchaseCallback = new TwoArgCallback<Boolean, String>() {
            @Override
            public void accept(Boolean purchased, String msg) {
                results.add(purchased + " " + msg.substring(0, 2));
            }
        };
        manager.currentSkuId = "1_year_8.9";
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        for (String[] bought : new String[][]{{"1_year_8.9", "GPA.3300-1111"}, {"1_month_2.9", "GPA.3300-2222"}, {"1_year_8.9", "3300-3333"}}) {
            Purchase purchase = new Purchase(purchaseJson(bought[0], bought[1]), "");
            manager.purchasesUpdatedListener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        }
        assertEquals(List.of("true {\"", "false 0_", "false 0_"), results);
    }
}
