/*
 * Handles the back key on a WebFragment's WebView: with page history, key-down goes back one page
 * and both key events are consumed, so they go no further.
 */
package app.webview.login;

import android.view.KeyEvent;
import android.view.View;

public class FragmentBackKeyListener
    implements View.OnKeyListener {

    public final WebFragment fragment;

    public FragmentBackKeyListener(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && fragment.webView.canGoBack()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.webView.goBack(); //goBack()表示返回WebView的上一页面
            }
            return true;
        }
        return false;
    }
}
