/*
 * Holds the title view, progress bar and WebView container that a WebFragment subclass supplies.
 */
package app.webview.login;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WebViewHolder {

    public TextView titleView;
    public ProgressBar progressBar;

    public FrameLayout container;

}
