/*
 * Wraps LogUtils in static helpers for debug, info and error output, each as a plain object or a
 * format string with arguments, plus tag helpers. initLogger applies the shared configuration, and
 * the other methods only forward to LogUtils.
 */
package app.image.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.logutils.LogUtils;
import com.apkfuns.logutils.Printer;
import com.blankj.utilcode.util.StringUtils;

import com.dalvario.vivi.lite.R;

/**
 * Description 日志处理工具类
 */

public class Logger {


    public static void logDebug(@NonNull Object obj) {
        LogUtils.d(obj);


    }

    public static void logDebugFormat(@NonNull String format, @NonNull Object... args) {
        LogUtils.d(format, args);

    }

    public static void logInfo(@NonNull Object obj) {
        LogUtils.i(obj);


    }

    public static void logInfoFormat(@NonNull String format, @NonNull Object... args) {
        LogUtils.i(format, args);

    }

    public static void logError(@NonNull Object obj) {
        LogUtils.e(obj);


    }

    public static void logErrorFormat(@NonNull String format, @NonNull Object... args) {
        LogUtils.e(format, args);


    }

    /**
     * configAllowLog(false) switches output off, so with this configuration the log calls print
     * nothing. The tag prefix comes from the log_tag string resource.
     */
    public static void initLogger() {
        LogUtils.getLogConfig()
                .configAllowLog(false)
                .configTagPrefix(StringUtils.getString(R.string.log_tag))
                .configLevel(1);
    }

    /**
     * A null tag is accepted and passed straight to LogUtils.
     */
    public static void setLogTag(@Nullable String newTag) {
        LogUtils.tag(newTag);


    }

    @NonNull
    public static Printer getLogger(@Nullable String localTag) {
        // Returns the Printer that LogUtils.tag produces, so a caller can log under its own tag.
        // setLogTag makes the same call and ignores the result.
        return LogUtils.tag(localTag);
    }

}
