/*
 * Base fragment that builds a WebView when its view is created and places it in the container from
 * the subclass's view holder. It then configures the WebView, wires the fragment's back-key
 * listener and clients, and loads the subclass's URL or HTML. The clients reach back through
 * webView, getProgressBar, getTitleView and getCallback. onDestroyView blanks, detaches and
 * destroys the WebView and clears the field.
 */
package app.webview.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.navigation.BaseFragment;
import app.config.RemoteConfigHelper;
import me.analy.in.InsApplication;
import me.analy.in.commom.webview.LollipopFixedWebView;

public abstract class WebFragment
    extends BaseFragment {


    public abstract String getUrl();

    public abstract String getHtmlData();

    public LollipopFixedWebView webView;

    /**
     * Returns null when either the holder or its bar is missing; the clients check for null before
     * touching it.
     */
    public ProgressBar getProgressBar() {
        if (getViews() == null
            || getViews().progressBar == null) {
            return null;
        }
        return getViews().progressBar;
    }

    public TextView getTitleView() {
        if (getViews() == null
            || getViews().titleView == null) {
            return null;
        }
        return getViews().titleView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built with the application context rather than the activity, then added to the holder's
        // container, which must be non-null at this point.
        webView = new LollipopFixedWebView(InsApplication.appContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);

        getViews().container.addView(webView);

        //使能JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);//是否支持缩放
        webSettings.setBuiltInZoomControls(true);//是否支持缩放手势
        webSettings.setDisplayZoomControls(false);//弹出缩放控制按钮

        //打开数据库的支持
        webSettings.setDatabaseEnabled(true);

        /*web 视图存储内容在自身设备上*/
        webSettings.setSaveFormData(true);//保存密码
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        /*视觉*/
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        /*滚动条*/
        webView.setHorizontalScrollBarEnabled(false);//水平
        webView.setScrollbarFadingEnabled(true);//渐淡
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);//不占跟面板的地方
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消过卷

        //设置UA
        if (RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAndUseIOSUAEnable() == 1) {
            String ua = webView.getSettings().getUserAgentString();
            webView.getSettings().setUserAgentString(RemoteConfigHelper.Holder.INSTANCE.getCommonConfig().getAbConfig().getiOSUASuffix());
        }

        // Listeners and clients are set before any load, so the first page's start, progress and
        // finish events reach them.
        webView.setOnKeyListener(new FragmentBackKeyListener(this));

        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new FragmentWebChromeClient(this));

        //load Url
        if (webView != null && !TextUtils.isEmpty(getUrl())) webView.loadUrl(getUrl());
        // If both the URL and the HTML are non-empty, both loads are issued, with the HTML one
        // last.
        if (webView != null && !TextUtils.isEmpty(getHtmlData()))
            webView.loadDataWithBaseURL(null, getHtmlData(), "text/html", "UTF-8", null);

        // The view this fragment returns comes from BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        if (webView != null) {
            final ViewGroup parent = (ViewGroup) webView.getParent();

            // Loading empty content and clearing history before teardown leaves no page running.
            // The view is removed from its parent before destroy, as WebView requires, and the
            // field is nulled so the freed view is not reused.
            webView.loadDataWithBaseURL(null,
                "",
                "text/html",
                "utf-8",
                null);
            webView.clearHistory();

            parent.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    public abstract WebCallback getCallback();

    public abstract WebViewHolder getViews();
}
