/*
 * Drops any click that comes within 200 ms of the last accepted one and passes the rest to
 * onThrottledClick.
 */
package app.ui.listener;

import android.view.View;

/**
 * 处理快速点击的共用 View.OnClickListener
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    /**
     * Static, so every instance shares one window. A click accepted at 1000 ms drops one at 1150
     * and lets one at 1250 through. Dropped clicks leave this value unchanged.
     */
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 200) {
            return;
        }
        lastClickTime = now;
        onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);
}
