/*
 * Builds a vertical view in code: the count, a row for the change since the last sync and an
 * optional label taken from the numberLabel attribute. Callers set the count text and fetch the
 * arrow and amount views to fill in and show them; both start GONE. Subclasses change only the
 * count's size through countTextSize.
 */
package me.analy.in.commom.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.analy.in.R;

/**
 * A count with its change since the last sync (arrow and amount, hidden until set) and a label.
 */
public class CustomNumberMiniView extends LinearLayout {

    private final TextView tvCount;
    private final ImageView imgTag;
    private final TextView tvIncrease;

    public CustomNumberMiniView(Context context) {
        this(context, null);
    }

    public CustomNumberMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int textColor = context.getResources().getColor(R.color.shell_text_primary);

        tvCount = new TextView(context);
        // A virtual call made during construction, before any subclass fields are set.
        tvCount.setTextSize(countTextSize());
        tvCount.setTextColor(textColor);
        tvCount.setText("0");
        addView(tvCount);

        LinearLayout diffRow = new LinearLayout(context);
        diffRow.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 12 dp to pixels; at density 2.0 that is 24 px, and at 1.5 it is 18 px, with any
        // fraction dropped by the cast.
        int iconSize = (int) (12 * context.getResources().getDisplayMetrics().density);
        imgTag = new ImageView(context);
        imgTag.setVisibility(View.GONE);
        diffRow.addView(imgTag, new LayoutParams(iconSize, iconSize));
        tvIncrease = new TextView(context);
        tvIncrease.setTextSize(12);
        tvIncrease.setVisibility(View.GONE);
        diffRow.addView(tvIncrease);
        addView(diffRow);

        // When the view is built in code, attrs is null and the label is absent, so no label view
        // is added.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomNumberMiniView);
        String label = ta.getString(R.styleable.CustomNumberMiniView_numberLabel);
        // The label is read before recycling, so recycle here does not lose it.
        ta.recycle();
        if (label != null) {
            TextView tvLabel = new TextView(context);
            tvLabel.setText(label);
            tvLabel.setTextColor(context.getResources().getColor(R.color.shell_text_secondary));
            addView(tvLabel);
        }
    }

    protected float countTextSize() {
        return 18;
    }

    public void setTvCount(String count) {
        tvCount.setText(count);
    }

    public ImageView getImgTag() {
        // Callers set the arrow image and make it visible themselves; it stays GONE otherwise.
        return imgTag;
    }

    public TextView getTvIncrease() {
        return tvIncrease;
    }
}
