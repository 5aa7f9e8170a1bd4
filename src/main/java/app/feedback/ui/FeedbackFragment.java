/*
 * Shows the edit dialog layout as a page and wires its two buttons. The icon leaves the page. The
 * save button sends the trimmed text as a submit_feedback event, shows a thank-you snackbar and
 * then leaves.
 */
package app.feedback.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.EditDialogBinding;
import app.navigation.BaseFragment;
import app.tracker.AnalyticsTracker;
import app.ui.listener.ThrottledClickListener;
import app.util.CommonUtils;

import me.analy.in.InsApplication;
import me.analy.in.R;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * Feedback page: the text typed in is sent as an analytics event, then the page closes.
 */
public class FeedbackFragment extends BaseFragment {

    public EditDialogBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditDialogBinding.bind(inflater.inflate(R.layout.edit_dialog, container, false));
        binding.iconImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                resetNavigation();
            }
        });
        binding.saveButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                String text = binding.inputText.getText().toString().trim();
                // Blank or whitespace-only input does nothing: no event is sent, no snackbar
                // appears, and the page stays open.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                BundleCreator.Builder builder = new BundleCreator.Builder();
                builder.put("msg", text);
                AnalyticsTracker.instance.logEventWithBundle("submit_feedback", builder);
                // The snackbar is anchored to the clicked view and shown before navigation resets.
                // Its text comes from the application instance.
                CommonUtils.showSuccessSnackbar(v, InsApplication.instance.getString(R.string.feedback_thanks));
                resetNavigation();
            }
        });
        // Logged on every view creation, so recreating the view logs the page entry again.
        trackPageEnter("FeedbackFragment");
        return binding.rootView;
    }
}
