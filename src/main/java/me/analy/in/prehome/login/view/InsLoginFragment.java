/*
 * Loads the login URL from the remote login config into the WebView that WebFragment sets up, with
 * its views held in a WebViewHolder. Every finished page goes through onPageFinished. Challenge
 * pages, and pages in neither success list, are ignored. On a success page, the csrftoken and
 * user-id cookies named by the config are read from CookieManager. Only when both are present is
 * the session saved, the user id handed to the A/B config, a login event logged, and HomeActivity
 * opened while this activity finishes.
 */
package me.analy.in.prehome.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.Arrays;

import app.ab.AbTestConfig;
import app.logger.LogUtil;
import app.remoteconfig.InsLoginConfigHelper;
import app.session.cookie.CookieSession;
import app.tracker.AnalyticsTracker;
import app.webview.login.WebCallback;
import app.webview.login.WebFragment;
import app.webview.login.WebViewHolder;

import me.analy.in.R;
import me.lib.bsi.service.config.data.InsLoginRemoteConfigBean;

/**
 * The login screen: the network's login page in a WebView. A finished page that the login config
 * names as a success page, with the session cookies set, logs the user in and opens HomeActivity.
 */
public class InsLoginFragment extends WebFragment {

    public interface LoginPageCallback extends WebCallback {
        void onPageFinished(WebView view, String url);
    }

    public WebViewHolder views;

    /**
     * A method reference, so page-finished events that reach this callback land in onPageFinished.
     */
    public final LoginPageCallback callback = this::onPageFinished;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ins_login, container, false);
        views = new WebViewHolder();
        views.titleView = root.findViewById(R.id.login_title);
        views.progressBar = root.findViewById(R.id.login_progress);
        views.container = root.findViewById(R.id.login_web_container);
        // The holder is filled before super.onCreateView runs, so getViews already returns the
        // found views while it runs.
        super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    public String getUrl() {
        return InsLoginConfigHelper.getInsLoginConfig().getInsLoginUrl();
    }

    @Override
    public String getHtmlData() {
        return null;
    }

    @Override
    public WebCallback getCallback() {
        return callback;
    }

    @Override
    public WebViewHolder getViews() {
        return views;
    }

    public void onPageFinished(WebView view, String url) {
        InsLoginRemoteConfigBean config = InsLoginConfigHelper.getInsLoginConfig();
        // An empty or null URL returns here, which also keeps contains from being called with a
        // null URL.
        if (TextUtils.isEmpty(url) || contains(url, config.getChallengeLoginUrls())) {
            // A challenge asks the user for more on the page itself.
            return;
        }
        // A success page either equals an entry of the equals list exactly or contains any entry
        // of the contains list.
        if (!Arrays.asList(config.getSuccessEqualsFinishUrls()).contains(url)
            && !contains(url, config.getSuccessContainsFinishUrls())) {
            return;
        }
        String cookies = CookieManager.getInstance().getCookie(url);
        String csrftoken = cookieValue(cookies, config.getCsrftoken());
        String uid = cookieValue(cookies, config.getDs_user_id());
        LogUtil.debug("InsLoginFragment", "finished " + url + " uid = " + uid);
        // If either cookie is missing, nothing happens, and the next finished page is checked
        // again.
        if (TextUtils.isEmpty(csrftoken) || TextUtils.isEmpty(uid)) {
            return;
        }
        CookieSession.Holder.instance.saveSession(csrftoken, uid);
        AbTestConfig.instance.userId = uid;
        AnalyticsTracker.instance.logEvent("login_success");
        // HomeActivity is named by its class name string.
        startActivity(new Intent().setClassName(requireActivity(), "me.analy.in.tab.HomeActivity"));
        requireActivity().finish();
    }

    public static boolean contains(String url, String[] parts) {
        if (parts != null) {
            for (String part : parts) {
                // Empty parts are skipped, because every URL contains the empty string and would
                // otherwise match.
                if (!TextUtils.isEmpty(part) && url.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The value of the cookie named name in a "a=1; b=2" cookie string, or null. */
    public static String cookieValue(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        // For "a=1; csrftoken=xyz" and name csrftoken, the second piece " csrftoken=xyz" has '='
        // at 10, its trimmed key matches, and "xyz" is returned.
        for (String cookie : cookies.split(";")) {
            int eq = cookie.indexOf('=');
            // eq > 0 skips pieces with no '=' or a leading one; indexOf takes the first '=', so a
            // value may itself contain '='.
            if (eq > 0 && cookie.substring(0, eq).trim().equals(name)) {
                return cookie.substring(eq + 1).trim();
            }
        }
        return null;
    }
}
