package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.purchase.SubscribeDialog;
import app.cache.KvStore;
import app.config.RemoteConfigHelper;
import app.data.HomeFragment;
import app.pay.GooglePayManager;
import app.remoteconfig.InsLoginConfigHelper;
import app.ui.refresh.tasks.RefreshStartTask;
import standin.billing.PlayStoreHost;
import standin.server.StandInServer;

import me.analy.in.R;

/**
 * The start command: runs the app from the manifest's launcher activity under Robolectric against
 * the stand-in server, does the host's part of the steps asked for, saves a PNG of the screen and
 * prints its path.
 *   mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 *       [-Dstart.steps=login,home,refresh:DATA_FILE,tap:ID_NAME,buy:ROW] [-Dstart.user=demo_me -Dstart.password=demo1234]
 *       [-Dstart.data=stubs/data/sample.json] [-Dstart.png=target/start.png]
 * Under Robolectric a WebView fetches nothing: the host loads its pages from the server here,
 * keeps the cookies in CookieManager and reports each landed page to the WebView's client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static StandInServer server;
    /** The server's URL, no slash at the end. */
    public static String baseUrl;
    static String lookupUrl;
    public Activity activity;

    @BeforeClass
    public static void startServer() throws IOException {
        baseUrl = System.getProperty("start.server");
        if (baseUrl == null) {
            server = StandInServer.start(0, new File(System.getProperty("start.data", "stubs/data/sample.json")));
            baseUrl = server.baseUrl();
        }
        System.setProperty("api.base.url", baseUrl + "/api/v1/");
        lookupUrl = System.getProperty("ip.lookup.url");
        System.setProperty("ip.lookup.url", baseUrl + "/ip/");
        System.setProperty("remote.config.url", baseUrl + "/remote-config");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        System.clearProperty("api.base.url");
        // back to the test run's own (a closed local port), so later tests' lookups stay local
        if (lookupUrl == null) {
            System.clearProperty("ip.lookup.url");
        } else {
            System.setProperty("ip.lookup.url", lookupUrl);
        }
        System.clearProperty("remote.config.url");
    }

    @Test
    public void start() throws Exception {
        activity = launch();
        for (String step : System.getProperty("start.steps", "").split(",")) {
            String[] parts = step.trim().split(":", 2);
            switch (parts[0]) {
                case "":
                    break;
                case "login":
                    submitLogin(webView(activity), System.getProperty("start.user", "demo_me"),
                        System.getProperty("start.password", "demo1234"));
                    activity = followStartedActivity(activity);
                    break;
                case "home":
                    home(activity);
                    break;
                case "refresh":
                    refreshHome(activity, parts.length > 1 ? parts[1] : null);
                    break;
                case "tap":
                    tap(activity, parts[1]);
                    break;
                case "buy":
                    buy(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            idle();
        }
        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        screenshot(activity, png);
        System.out.println("screen of " + activity.getClass().getName() + ": " + png);
    }

    /** Waits for the remote config to land, launches the manifest's launcher activity and loads its login page. */
    public static Activity launch() throws Exception {
        waitFor(() -> InsLoginConfigHelper.getInsLoginConfig().getInsLoginUrl().startsWith(baseUrl));
        Context context = RuntimeEnvironment.getApplication();
        PlayStoreHost.install(RuntimeEnvironment.getApplication());
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        idle();
        WebView webView = webView(activity);
        if (webView != null) {
            load(webView, shadowOf(webView).getLastLoadedUrl(), null);
        }
        return activity;
    }

    /** Fills the login form with the user and password and submits it, as the user would. */
    public static void submitLogin(WebView webView, String user, String password) throws IOException {
        String page = shadowOf(webView).getLastLoadedUrl();
        String form = "username=" + java.net.URLEncoder.encode(user, "UTF-8")
            + "&password=" + java.net.URLEncoder.encode(password, "UTF-8");
        load(webView, formAction(page), form);
    }

    /** The WebView's part: fetches url (a POST of form when given), follows redirects, keeps the cookies, reports the landed page. */
    public static void load(WebView webView, String url, String form) throws IOException {
        CookieManager cookies = CookieManager.getInstance();
        while (true) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            String cookie = cookies.getCookie(url);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    for (String value : header.getValue()) {
                        cookies.setCookie(url, value);
                    }
                }
            }
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (status / 100 != 3 || location == null) {
                break;
            }
            url = new URL(new URL(url), location).toString();
            form = null;
        }
        webView.loadUrl(url);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        idle();
    }

    /** The form's action on the page at url, resolved against it. */
    public static String formAction(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        String html = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher action = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(html);
        return action.find() ? new URL(new URL(url), action.group(1)).toString() : url;
    }

    /** The host's part of startActivity: launches the activity the given one started, if any. */
    public static Activity followStartedActivity(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return from;
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    /** Waits until the Home tab's load has finished and gives the tab. */
    public static HomeFragment home(Activity activity) throws InterruptedException {
        HomeFragment[] home = new HomeFragment[1];
        waitFor(() -> {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    home[0] = (HomeFragment) fragment;
                }
            }
            return home[0] != null && home[0].binding != null && !home[0].binding.swipeRefresh.refreshing
                && home[0].viewModel.userInfoLiveData.getValue() != null;
        });
        return home[0];
    }

    /**
     * Pulls the Home tab to refresh, the configured delay after its last analysis (the throttle's
     * wait is skipped by moving that time back), after giving the server the data file if one is
     * named.
     */
    public static void refreshHome(Activity activity, String dataFile) throws Exception {
        HomeFragment home = home(activity);
        if (dataFile != null) {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/admin/data").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(java.nio.file.Files.readAllBytes(new File(dataFile).toPath()));
            }
            connection.getResponseCode();
            connection.disconnect();
        }
        String key = "mk_last_analytics_time_millis" + app.util.CommonUtils.getUid();
        long delayMillis = 1000L * RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndRequestDelayMillis();
        KvStore.InstanceHolder.instance.put(key, KvStore.InstanceHolder.instance.getLong(key, 0L) - delayMillis);
        new RefreshStartTask(home.binding.swipeRefresh).run();
        waitFor(() -> !home.binding.swipeRefresh.refreshing);
    }

    /** Taps the view with this id name (e.g. secret_viewer, a gated Home card), as the user would. */
    public static void tap(Activity activity, String idName) throws InterruptedException {
        Thread.sleep(250); // taps within 200 ms of the last one are ignored
        activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName())).performClick();
    }

    /** In the paywall on screen: waits for its plans, picks the plan in this row, presses Continue and tells whether that paid. */
    public static void buy(int row) throws InterruptedException {
        SubscribeDialog paywall = (SubscribeDialog) ShadowDialog.getLatestDialog();
        RecyclerView plans = paywall.findViewById(R.id.skus_recyclerView);
        waitFor(() -> plans.getChildCount() > row);
        Thread.sleep(250);
        plans.getChildAt(row).performClick();
        Thread.sleep(250);
        paywall.findViewById(R.id.ivSubmit).performClick();
        idle();
        System.out.println("bought " + GooglePayManager.SingletonHolder.INSTANCE.currentSkuId + ", purchased: " + app.util.CommonUtils.hasPurchased());
    }

    public static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while worker threads finish, until the condition holds or 10 s pass. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // a dialog on screen (the paywall) is drawn over the activity
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
