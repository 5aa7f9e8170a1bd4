package app.common;

import me.lib.bs.tracker.interfaces.BundleCreator;

/**
 * Small helpers the screens share.
 */
public class SharedHelpers {

    /**
     * An analytics bundle that starts with one string entry.
     */
    public static BundleCreator.Builder newBuilder(String key, String value) {
        BundleCreator.Builder builder = new BundleCreator.Builder();
        builder.put(key, value);
        return builder;
    }
}
