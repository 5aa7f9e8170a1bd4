package app.common.log;

import app.logger.LogUtil;

/**
 * Debug log line with a tag.
 */
public class AppLog {
    public static void log(String tag, String msg) {
        LogUtil.debug(tag, msg);
    }
}
