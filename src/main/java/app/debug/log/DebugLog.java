/*
 * Prints debug messages through a shared LogCore only when debugging is on and a logger is set.
 */
package app.debug.log;

import app.logger.LogCore;
import me.lib.bsi.service.log.LogEnum;

public class DebugLog {

    public static LogCore logger;
    public static boolean debugEnabled;

    public static String withLibSuffix(String name) {
        return name + "_libok";
    }

    public static void logDebug(final String name, final String message) {
        if (debugEnabled && logger != null) {
            String tag = withLibSuffix(name);
            LogCore logCore = logger;
            // The tag is set on the shared logger just before print, so the message goes out under
            // the suffixed tag.
            if (logCore.isLoggable(LogEnum.DEBUG)) {
                logCore.setTag(tag);
                logCore.print(message);
            }
        }
    }
}
