/*
 * Orders log levels from VERBOSE at 0 up to NONE at 6, so two levels can be compared by their
 * ints. The description string is stored, but nothing here reads it.
 */
package me.lib.bsi.service.log;

/**
 * 日志级别
 */
public enum LogEnum {

    /** 详细，这里会输入你的一些敏感信息 */
    VERBOSE(0, "LEVEL_VERBOSE"),
    /** 用于临时打印日志进行调试 */
    DEBUG(1, "LEVEL_DEBUG"),
    /** 信息，一般的一些关键流程日志 */
    INFO(2, "LEVEL_INFO"),
    /** 警告，需要对那些在某些条件下可能发生的潜在的问题示出警告 */
    WARN(3, "LEVEL_WARN"),
    /** 错误，当某个方法发生了异常或者错误的时候 ERROR 来打印日志 */
    ERROR(4, "LEVEL_ERROR"),
    /** 致命，程序执行的最后一步，代码崩溃前打对应的日志即可 */
    FATAL(5, "LEVEL_FATAL"),
    /** 可以用它隐藏某些日志 */
    NONE(6, "LEVEL_NONE");


    private int logLevel;
    private String description;

    LogEnum(int logLevel, String description) {
        this.logLevel = logLevel;
        this.description = description;
    }

    /**
     * Higher means more severe, and NONE is the highest, above FATAL.
     */
    public int getLogLevel() {
        return logLevel;
    }
}
