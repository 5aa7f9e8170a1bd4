/*
 * The number view with larger count text, 26 sp instead of 18. The parent constructor calls
 * countTextSize, so an override must not rely on this class's fields, which are not yet set then.
 */
package me.analy.in.commom.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The number view with a larger count.
 */
public class CustomNumberMidView extends CustomNumberMiniView {

    public CustomNumberMidView(Context context) {
        this(context, null);
    }

    public CustomNumberMidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float countTextSize() {
        return 26;
    }
}
