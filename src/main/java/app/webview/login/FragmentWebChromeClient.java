/*
 * Shows WebView load progress on the fragment's progress bar when it has one. Values of 100 or
 * more hide it; lower values reveal it if gone and set it, so 65 shows a bar at 65.
 */
package app.webview.login;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FragmentWebChromeClient
    extends WebChromeClient {

    public final WebFragment fragment;

    public FragmentWebChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            if (fragment.getProgressBar() != null)
                fragment.getProgressBar().setVisibility(View.GONE);
        } else {
            if (fragment.getProgressBar() != null) {
                if (fragment.getProgressBar().getVisibility() == View.GONE)
                    fragment.getProgressBar().setVisibility(View.VISIBLE);
                fragment.getProgressBar().setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

}
