/*
 * Formats each message and, when allowed and above the configured level, prints it through
 * Log.println under prefix-tag.
 */
package com.apkfuns.logutils;

import android.util.Log;

/**
 * Stand-in for LogUtils' Printer: prints one message under the configured tag prefix and an optional tag.
 */
public final class Printer {
    private final String tag;

    Printer(String tag) {
        this.tag = tag;
    }

    public void d(Object msg) {
        print(Log.DEBUG, String.valueOf(msg));
    }

    public void d(String format, Object... args) {
        print(Log.DEBUG, String.format(format, args));
    }

    public void i(Object msg) {
        print(Log.INFO, String.valueOf(msg));
    }

    public void i(String format, Object... args) {
        print(Log.INFO, String.format(format, args));
    }

    public void w(Object msg) {
        print(Log.WARN, String.valueOf(msg));
    }

    public void e(Object msg) {
        print(Log.ERROR, String.valueOf(msg));
    }

    public void e(String format, Object... args) {
        print(Log.ERROR, String.format(format, args));
    }

    private void print(int priority, String msg) {
        LogConfig config = LogUtils.getLogConfig();
        if (config.allowLog && priority > config.level) {
            Log.println(priority, tag == null ? config.tagPrefix : config.tagPrefix + "-" + tag, msg);
        }
    }
}
