package app.logger;

import android.util.Log;

import java.util.Collection;

/**
 * The app's log: every call goes to logcat under the given tag, or "Logger" where none is given.
 */
public final class LogUtil {

    private static final String TAG = "Logger";

    private LogUtil() {
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }

    public static void v(String msg) {
        verbose(msg);
    }

    public static void logCollection(String tag, Collection<?> items) {
        debug(tag, items == null ? "null" : items.size() + " " + items);
    }
}
