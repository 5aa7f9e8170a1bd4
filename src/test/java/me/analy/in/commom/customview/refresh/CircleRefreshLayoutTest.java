/*
 * Robolectric tests of the pull-to-refresh layout as inflated from the profile layout. Each test
 * builds the layout with a listener that counts refreshes, feeds it synthetic down, move and up
 * events, and idles the main looper so the animations finish. A long pull starts a refresh that
 * holds the content down until the refresh is ended by hand, and a short pull only springs back.
 */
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

    /**
     * Counted by the listener, and it starts at 0 in each test because JUnit makes a new test
     * instance per test.
     */
    private int refreshes;

    /**
     * The theme is set before setContentView so the inflated views resolve their attributes from
     * AppTheme.
     */
    private CircleRefreshLayout homeRefreshLayout() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.setContentView(R.layout.profile);
        // Idling the looper lets posted layout and setup work run before the layout is used.
        ShadowLooper.idleMainLooper();
        CircleRefreshLayout layout = activity.findViewById(R.id.swipeRefresh);
        layout.setOnRefreshListener(() -> refreshes++);
        return layout;
    }

    /**
     * Presses at y 10, moves to y 40, then moves to y 10 plus distance, so the pull ends distance
     * pixels below the press without a release.
     */
    private static void drag(CircleRefreshLayout layout, float distance) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
    }

    private static void letGo(CircleRefreshLayout layout) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 10, 0));
        // A second of idle time lets the release animation settle before the assertions.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void longPullRefreshesUntilTheHeaderStops() {
        CircleRefreshLayout layout = homeRefreshLayout();
        // A 1000 px pull goes far beyond the header, so releasing it starts a refresh.
        drag(layout, 1000);
        letGo(layout);
        assertTrue(layout.refreshing);
        assertEquals(1, refreshes);
        assertTrue(layout.childView.getTranslationY() > 0);

        // The way StopRefreshTask ends a refresh.
        layout.refreshing = false;
        layout.headerView.setRefreshing(false);
        // Idling after the header stops lets the content animate back to a translation of 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, layout.childView.getTranslationY(), 0.01f);
    }

    @Test
    public void shortPullSpringsBack() {
        CircleRefreshLayout layout = homeRefreshLayout();
        // A 60 px pull moves the content but stays short of what starts a refresh.
        drag(layout, 60);
        // the content follows the finger, then springs back when let go short of the header
        assertTrue(layout.childView.getTranslationY() > 0);
        letGo(layout);
        assertFalse(layout.refreshing);
        assertEquals(0, refreshes);
        assertEquals(0f, layout.childView.getTranslationY(), 0.01f);
    }
}
