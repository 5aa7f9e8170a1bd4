/*
 * Shows a policy page inside WebFragment. getUrl() returns null and getHtmlData() supplies the
 * HTML, chosen by the bundle_type argument. getViews() hands over the header layout's views, and
 * the back icon resets navigation.
 */
package app.feedback.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ProgressHeaderBinding;
import app.config.RemoteConfigHelper;
import app.ui.listener.ThrottledClickListener;
import app.webview.login.WebCallback;
import app.webview.login.WebFragment;
import app.webview.login.WebViewHolder;

import me.analy.in.R;

/**
 * Privacy policy ("bundle_type" 1) or terms of use (2), from the HTML RemoteConfigHelper holds.
 */
public class PolicyFragment extends WebFragment {

    public ProgressHeaderBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is set before super.onCreateView runs, so any call to getViews() made during
        // it finds the views. The parent's return value is dropped, and this layout's root is
        // returned instead.
        binding = ProgressHeaderBinding.bind(inflater.inflate(R.layout.progress_header, container, false));
        super.onCreateView(inflater, container, savedInstanceState);
        binding.iconImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                resetNavigation();
            }
        });
        trackPageEnter("PolicyFragment");
        return binding.rootView;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public String getHtmlData() {
        // requireArguments() throws IllegalStateException when no arguments were set. A missing
        // key reads as -1, which yields null HTML, as does any value other than 1 or 2.
        int type = requireArguments().getInt("bundle_type", -1);
        RemoteConfigHelper config = RemoteConfigHelper.Holder.INSTANCE;
        if (type == 1) {
            return config.privacyHtml;
        } else if (type == 2) {
            return config.termsHtml;
        }
        return null;
    }

    @Override
    public WebCallback getCallback() {
        return null;
    }

    @Override
    public WebViewHolder getViews() {
        // A new holder is built on each call and points at the current binding's views.
        WebViewHolder holder = new WebViewHolder();
        holder.container = binding.emptyFrame;
        holder.progressBar = binding.loadingBar;
        holder.titleView = binding.titleText;
        return holder;
    }
}
