/*
 * Drives an activity's WebView page lifecycle for the login flow. Page start shows the progress
 * bar. Page finish copies the page title to the title view, hides the bar and hands the page to
 * the activity's page config. A load error hides the bar. Legacy URL overrides load inside the
 * same WebView, and SSL errors raise a dialog whose every choice cancels the load.
 */
package app.webview.login;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import me.analy.in.R;
import me.analy.in.commom.webview.BaseWebViewActivity;
import me.analy.in.prehome.login.view.InsLoginFragment;

public class ActivityWebViewClient
    extends WebViewClient {

    public final BaseWebViewActivity activity;

    public ActivityWebViewClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        // An empty title still goes to the title view, clearing any earlier text; without a title
        // view nothing is set.
        if (!TextUtils.isEmpty(title) && activity.getTitleView() != null) {
            activity.getTitleView().setText(title);
        } else if (activity.getTitleView() != null) {
            activity.getTitleView().setText(title);
        }

        if (activity.getProgressBar() != null) activity.getProgressBar().setVisibility(View.GONE);

        // The page config must be a LoginPageCallback, because the cast throws ClassCastException
        // for any other type; a null config skips the call.
        if (activity.getPageConfig() != null)
            ((InsLoginFragment.LoginPageCallback) activity.getPageConfig()).onPageFinished(view, url);

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (activity.getProgressBar() != null) activity.getProgressBar().setVisibility(View.VISIBLE);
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
        // Returning true after loadUrl marks the navigation as handled, so the URL opens in this
        // WebView.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (activity.getProgressBar() != null)
            activity.getProgressBar().setVisibility(View.GONE);


        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog only reports the failure: both buttons call handler.cancel, so the page never
        // proceeds past the certificate error, and proceed is not called anywhere.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String message =
            activity.getResources().getString(R.string.authorization_failed);
        builder.setMessage(message);
        String positiveButton =
            activity.getResources().getString(R.string.ok);
        builder.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        String negativeButton =
            activity.getResources().getString(R.string.cancel);
        builder.setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back on key-up also cancels the handler before dismissing, so each way this
                // listener closes the dialog answers the SSL check; other keys return false and
                // keep the dialog's default handling.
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
