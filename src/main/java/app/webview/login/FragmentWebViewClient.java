/*
 * Drives the login WebFragment's page lifecycle and reports it to analytics. Page start shows the
 * progress bar. Page finish logs the URL, copies the title, hides the bar and passes the page to
 * the fragment's callback. Load errors and SSL errors are both logged under one error event, and
 * the SSL case also raises a dialog whose every choice cancels the load. Legacy URL overrides are
 * loaded in the same WebView.
 */
package app.webview.login;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.tracker.AnalyticsTracker;
import me.analy.in.R;
import me.analy.in.prehome.login.view.InsLoginFragment;
import me.lib.bs.tracker.interfaces.BundleCreator;

public class FragmentWebViewClient
    extends WebViewClient {

    public final WebFragment fragment;

    public FragmentWebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The builder collects key-value pairs that are sent with the event, here the finished
        // page URL.
        BundleCreator.Builder params = new BundleCreator.Builder();
        params.put("url", url);
        AnalyticsTracker.instance.logEventWithBundle("login_page_on_page_finished", params);

        //刷新Title
        String title = view.getTitle();
        // An empty title is still set, clearing whatever the title view showed before; without a
        // title view nothing is set.
        if (!TextUtils.isEmpty(title) && fragment.getTitleView() != null) {
            fragment.getTitleView().setText(title);
        } else if (fragment.getTitleView() != null) {
            fragment.getTitleView().setText(title);
        }

        if (fragment.getProgressBar() != null)
            fragment.getProgressBar().setVisibility(View.GONE);
        // getCallback must return a LoginPageCallback for this cast to succeed; any other
        // WebCallback throws ClassCastException, and null skips the call.
        if (fragment.getCallback() != null)
            ((InsLoginFragment.LoginPageCallback) fragment.getCallback()).onPageFinished(view, url);


        super.onPageFinished(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (fragment.getProgressBar() != null)
            fragment.getProgressBar().setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload defers to the WebViewClient default.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //记得消耗掉这个事件（mWebView.loadUrl(url)）
        view.loadUrl(url);
        // True marks the navigation as handled after loading it here, which keeps the link inside
        // this WebView.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        BundleCreator.Builder params = new BundleCreator.Builder();
        // Uses the WebView's current URL, not the failing request's, so a failed sub-resource is
        // reported under the page URL.
        params.put("url", view.getUrl());
        // The description is only added on API 23 and later; on earlier levels the event carries
        // just the URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            params.put("msg", error.getDescription().toString());
        AnalyticsTracker.instance.logEventWithBundle("login_page_on_page_receive_error", params);

        if (fragment.getProgressBar() != null)
            fragment.getProgressBar().setVisibility(View.GONE);


        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        BundleCreator.Builder params = new BundleCreator.Builder();
        params.put("url", view.getUrl());
        // Below API 23 the msg is left out, so the SSL event carries only a URL, like a plain load
        // error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            params.put("msg", "onReceivedSslError");
        AnalyticsTracker.instance.logEventWithBundle("login_page_on_page_receive_error", params);

        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the SSL error arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());

        String message = fragment.requireActivity().getResources().getString(R.string.authorization_failed);
        builder.setMessage(message);

        String positiveButton = fragment.requireActivity().getResources().getString(R.string.ok);
        // Both buttons cancel and proceed is never called, so the certificate error always ends
        // the load.
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });

        String negativeButton = fragment.requireActivity().getResources().getString(R.string.cancel);
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });

        // Back on key-up cancels the handler and dismisses the dialog, giving the SSL check an
        // answer; other keys fall through to the dialog's defaults.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    handler.cancel();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });

        builder.create().show();
    }
}
