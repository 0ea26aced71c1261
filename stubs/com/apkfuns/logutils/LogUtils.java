package com.apkfuns.logutils;

/**
 * Stand-in for LogUtils (com.apkfuns.logutils, not served here): the static facade app.image.utils.Logger calls,
 * printing through android.util.Log while the config allows it.
 */
public final class LogUtils {
    private static final LogConfig config = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return config;
    }

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static void d(Object msg) {
        tag(null).d(msg);
    }

    public static void d(String format, Object... args) {
        tag(null).d(format, args);
    }

    public static void i(Object msg) {
        tag(null).i(msg);
    }

    public static void i(String format, Object... args) {
        tag(null).i(format, args);
    }

    public static void e(Object msg) {
        tag(null).e(msg);
    }

    public static void e(String format, Object... args) {
        tag(null).e(format, args);
    }
}
