/*
 * Hosts a WebView that is built at runtime, placed in the container from the subclass's view
 * holder, configured, and pointed at the subclass's URL and, if given, its HTML. A back press
 * steps through the page history before the activity's own back handling runs. onDestroy tears the
 * view down.
 */
package me.analy.in.commom.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.webview.login.ActivityBackKeyListener;
import app.webview.login.ActivityWebChromeClient;
import app.webview.login.ActivityWebViewClient;
import app.webview.login.WebCallback;
import app.webview.login.WebViewHolder;

import me.analy.in.tab.InsBaseActivity;

public abstract class BaseWebViewActivity extends InsBaseActivity {

    public abstract WebViewHolder getViewHolder();

    public abstract WebCallback getPageConfig();

    public abstract String getUrl();

    public abstract String getHtmlData();

    public LollipopFixedWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the application context rather than this activity, so the view's context does
        // not refer to the activity.
        webView = new LollipopFixedWebView(getApplicationContext());
        FrameLayout.LayoutParams fillParent = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(fillParent);
        // Needs getViewHolder() and its container to be non-null by now; unlike getProgressBar,
        // onCreate makes no check.
        getViewHolder().container.addView(webView);

        WebSettings settings = webView.getSettings();


        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //扩大比例的缩放
        settings.setSupportZoom(true);
        //设置是否出现缩放工具
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);


        settings.setDatabaseEnabled(true);// 启动数据库

        settings.setSaveFormData(true);

        settings.setDomStorageEnabled(true);
        // 打开定位
        settings.setGeolocationEnabled(true);

        // 自适应屏幕
        settings.setUseWideViewPort(true);
        // Lays the page out at its own viewport width, then zooms out so that whole width fits the
        // screen.
        settings.setLoadWithOverviewMode(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setOnKeyListener(new ActivityBackKeyListener(this));

        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setWebChromeClient(new ActivityWebChromeClient(this));

        if (webView != null) {
            webView.loadUrl(getUrl());
        }

        // getUrl() is always loaded first. When getHtmlData() returns non-empty text, that HTML is
        // the later load request. getHtmlData() is called twice, so it should return the same text
        // each time.
        if (webView != null && !TextUtils.isEmpty(getHtmlData())) {
            webView.loadDataWithBaseURL(null, getHtmlData(), "text/html", "UTF-8", null);
        }
    }

    public ProgressBar getProgressBar() {
        // Returns null when either the holder or its bar is missing, so callers must check.
        if (getViewHolder() != null && getViewHolder().progressBar != null) {
            return getViewHolder().progressBar;
        }
        return null;
    }

    public TextView getTitleView() {
        if (getViewHolder() != null && getViewHolder().titleView != null) {
            return getViewHolder().titleView;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Uses the web history first; backDelegate runs only when no earlier page exists.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            backDelegate.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history, then detaches the view before destroy(). The
            // cast assumes the view still has a parent.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
