package app;

import app.data.ListsHost;
import app.ui.listener.ThrottledClickListener;

/**
 * Test host for the Me tab and the rate prompt: the list screens' host that also counts pops.
 */
public class MeTestHost extends ListsHost {
    public int pops;

    @Override
    public void popFragment() {
        pops++;
    }

    /** Clicks a view through its throttled listener, however recent the last click was. */
    public static void click(android.view.View view) {
        ThrottledClickListener.lastClickTime = 0;
        view.performClick();
    }
}
