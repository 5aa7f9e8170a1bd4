package app.logger;

import android.util.Log;

import me.lib.bsi.service.log.LogEnum;

/**
 * Logcat writer with a tag set before each message; levels below minLevel are not loggable.
 */
public class LogCore {

    public static class Holder {
        public static final LogCore instance = new LogCore();
    }

    public LogEnum minLevel = LogEnum.VERBOSE;
    private String tag = "Logger";

    public boolean isLoggable(LogEnum level) {
        return level.getLogLevel() >= minLevel.getLogLevel();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void log(String msg) {
        Log.e(tag, msg);
    }

    public void print(String msg) {
        Log.d(tag, msg);
    }
}
