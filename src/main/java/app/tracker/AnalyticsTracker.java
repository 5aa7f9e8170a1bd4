/*
 * One shared instance keeps profile figures and purchase status in public fields that callers set
 * directly; all three logEvent forms delegate to logEventWithBundle, the single place that turns a
 * builder into a Bundle.
 */
package app.tracker;

import android.os.Bundle;

import app.logger.LogUtil;
import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * The app's analytics events and the user properties they carry. Events go to the log.
 */
public class AnalyticsTracker {

    public static final AnalyticsTracker instance = new AnalyticsTracker();

    private static final String TAG = "Analytics";

    public String username;
    public String fullName;
    public long followerCount;
    public long followingCount;
    public long mediaCount;
    public int purchasedStatus;

    public void logEvent(String name) {
        logEventWithBundle(name, null);
    }

    public void logEvent(String name, BundleCreator.Builder params) {
        logEventWithBundle(name, params);
    }

    public void logEvent2(String name) {
        logEventWithBundle(name, null);
    }

    public void logEventWithBundle(String name, BundleCreator.Builder params) {
        // A null builder logs an empty Bundle, so events without params still print.
        Bundle bundle = params == null ? new Bundle() : params.getBundle();
        LogUtil.info(TAG, name + " " + bundle);
    }
}
