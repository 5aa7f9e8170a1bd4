/*
 * Puts a light grey RippleDrawable in the foreground, so the ripple is drawn over the children,
 * not behind them.
 */
package me.lib.bsi.util.ui.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame that shows a grey touch ripple over its content.
 */
public class RippleView extends FrameLayout {

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No content drawable is passed, so the ripple alone makes up the foreground.
        setForeground(new RippleDrawable(ColorStateList.valueOf(Color.LTGRAY), null, null));
    }
}
