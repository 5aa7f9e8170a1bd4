/*
 * Mirrors WebView load progress on the activity's progress bar, when one exists. At 100 or more
 * the bar is hidden; below that it is shown again if gone and set to the value, so 40 shows a bar
 * at 40.
 */
package app.webview.login;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import me.analy.in.commom.webview.BaseWebViewActivity;

public class ActivityWebChromeClient extends WebChromeClient {

    public final BaseWebViewActivity activity;

    public ActivityWebChromeClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            if (activity.getProgressBar() != null)
                activity.getProgressBar().setVisibility(View.GONE);
        } else {
            if (activity.getProgressBar() != null) {
                if (activity.getProgressBar().getVisibility() == View.GONE)
                    activity.getProgressBar().setVisibility(View.VISIBLE);
                activity.getProgressBar().setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

}
