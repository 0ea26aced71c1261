package app.image.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.d.a.d_2;
import e.d.a.g_2;
import e.e.a.c.f0;

import app.StringRes2;

/**
 * Description 日志处理工具类
 */

public class Logger {


    public static void logDebug(@NonNull Object obj) {
        d_2.a(obj);


    }

    /**
     * The format and args are passed on unchanged; no formatting happens here.
     */
    public static void logDebugFormat(@NonNull String format, @NonNull Object... args) {
        d_2.b(format, args);

    }

    public static void logInfo(@NonNull Object obj) {
        d_2.c(obj);


    }

    public static void logInfoFormat(@NonNull String format, @NonNull Object... args) {
        d_2.d(format, args);

    }

    public static void logError(@NonNull Object obj) {
        d_2.f(obj);


    }

    public static void logErrorFormat(@NonNull String format, @NonNull Object... args) {
        d_2.g(format, args);


    }

    /**
     * Call once before logging. The tag comes from the log_tag string resource.
     */
    public static void initLogger() {
        d_2.e()
                .a(false)
                .b(f0.b(StringRes2.log_tag))
                .c(1);
    }

    /**
     * A null tag is accepted and passed straight to d_2.
     */
    public static void setLogTag(@Nullable String newTag) {
        d_2.h(newTag);


    }

    @NonNull
    public static g_2 getLogger(@Nullable String localTag) {
        return d_2.i(localTag);
    }

}
