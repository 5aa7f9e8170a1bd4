package me.analy.in.tab;

import androidx.appcompat.app.AppCompatActivity;

import app.logger.LogUtil;
import app.tracker.AnalyticsTracker;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * Base of the app's activities: names the screen for analytics and gives subclasses the default
 * back handling that their own onBackPressed falls back to.
 */
public class InsBaseActivity extends AppCompatActivity {

    /** Runs the default back handling, the one onBackPressed would run without an override. */
    public class BackDelegate {
        public void onBackPressed() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public final BackDelegate backDelegate = new BackDelegate();

    public String pageName;

    public void setPageName(String name) {
        pageName = name;
    }

    public void setScreenName(String name) {
        setPageName(name);
        reportPageName(name);
    }

    public void reportPageName(String name) {
        setPageName(name);
        LogUtil.info("Logger", "page " + name);
        AnalyticsTracker.instance.logEventWithBundle("page_view", new BundleCreator.Builder().put("page", name));
    }
}
