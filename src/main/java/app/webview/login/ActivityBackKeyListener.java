/*
 * Handles the back key on an activity's WebView: while the page has history, key-down steps back
 * one page and both key-down and key-up are consumed; otherwise the key passes on.
 */
package app.webview.login;

import android.view.KeyEvent;
import android.view.View;

import me.analy.in.commom.webview.BaseWebViewActivity;

public class ActivityBackKeyListener
    implements View.OnKeyListener {

    public final BaseWebViewActivity activity;

    public ActivityBackKeyListener(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.webView.goBack(); //goBack()表示返回WebView的上一页面
            }
            return true;
        }
        return false;
    }
}
