/*
 * A plain dialog that shows the rate layout and exposes its three choice views as public fields,
 * so callers can attach listeners.
 */
package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

import me.analy.in.R;

public class RateDialog extends Dialog {
    public TextView writeReviewView;
    public TextView feedbackView;
    public TextView nextTimeView;

    public RateDialog(@NotNull Context context) {
        super(context);
        // The content view is set first, because findViewById finds nothing before it.
        setContentView(R.layout.dialog_rate);
        writeReviewView = (TextView) findViewById(R.id.mWriteGoodReview);
        feedbackView = (TextView) findViewById(R.id.mFeedBack);
        nextTimeView = (TextView) findViewById(R.id.mNextTime);
    }
}
