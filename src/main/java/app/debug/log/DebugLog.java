package app.debug.log;

import app.logger.LogCore;
import me.lib.bsi.service.log.LogEnum;

public class DebugLog {

    public static LogCore logger;
    public static boolean debugEnabled;

    /**
     * For example, "net" becomes "net_libok".
     */
    public static String withLibSuffix(String str) {
        return str + "_libok";
    }

    public static void logDebug(final String str, final String str2) {
        // Both flags must hold, so a null logger is skipped quietly rather than failing.
        if (debugEnabled && logger != null) {
            String tag = withLibSuffix(str);
            LogCore logCore = (LogCore) logger;
            if (logCore.isLoggable(LogEnum.DEBUG)) {
                logCore.setTag(tag);
                logCore.print(str2);
            }
        }
    }
}
