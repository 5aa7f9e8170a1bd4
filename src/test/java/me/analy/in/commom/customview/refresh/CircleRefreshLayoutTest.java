package me.analy.in.commom.customview.refresh;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import me.analy.in.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CircleRefreshLayoutTest {

    private int refreshes;

    private CircleRefreshLayout homeRefreshLayout() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.setContentView(R.layout.profile);
        ShadowLooper.idleMainLooper();
        CircleRefreshLayout layout = activity.findViewById(R.id.swipeRefresh);
        layout.setOnRefreshListener(() -> refreshes++);
        return layout;
    }

    /** Drags down by distance and, when letGo is set, lets go. */
    private static void pull(CircleRefreshLayout layout, float distance, boolean letGo) {
        long now = SystemClock.uptimeMillis();
        if (distance > 0) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        }
        if (letGo) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void longPullRefreshesUntilTheHeaderStops() {
        CircleRefreshLayout layout = homeRefreshLayout();
        pull(layout, 1000, true);
        assertTrue(layout.refreshing);
        assertEquals(1, refreshes);
        assertTrue(layout.childView.getTranslationY() > 0);

        // The way StopRefreshTask ends a refresh.
        layout.refreshing = false;
        layout.refreshView.setRefreshing(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, layout.childView.getTranslationY(), 0.01f);
    }

    @Test
    public void shortPullSpringsBack() {
        CircleRefreshLayout layout = homeRefreshLayout();
        pull(layout, 60, false);
        // the content follows the finger, then springs back when let go short of the header
        assertTrue(layout.childView.getTranslationY() > 0);
        pull(layout, 0, true);
        assertFalse(layout.refreshing);
        assertEquals(0, refreshes);
        assertEquals(0f, layout.childView.getTranslationY(), 0.01f);
    }
}
