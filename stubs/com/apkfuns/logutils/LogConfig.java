package com.apkfuns.logutils;

/**
 * Stand-in for LogUtils' LogConfig: whether to log, the tag prefix and the lowest level printed
 * (android.util.Log priorities less one, so 1 is verbose).
 */
public final class LogConfig {
    boolean allowLog = true;
    String tagPrefix = "LogUtils";
    int level = 1;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }

    public LogConfig configLevel(int level) {
        this.level = level;
        return this;
    }
}
