/*
 * Vertical or horizontal container whose children never receive touch events, because every event
 * is intercepted and handed to the layout itself.
 */
package me.analy.in.commom.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

public class SecretViewerLinearLayout extends LinearLayoutCompat {

    public SecretViewerLinearLayout(Context context) {
        this(context, null);
    }

    public SecretViewerLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecretViewerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning true routes each gesture to this layout's own onTouchEvent and cancels any child
     * touch in progress.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
