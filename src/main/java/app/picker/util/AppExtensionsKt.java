/*
 * App-wide helpers for log tags, resource strings and colours, unit conversion, the cache
 * directory, the topmost activity and RecyclerView spacing. Most are thin wrappers over a utility
 * library that reads app resources without a Context argument. The topmost-activity lookups read
 * ActivityStack's activity list or the library's own tracking rather than any state held here.
 */
package app.picker.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.lite.R;
import app.recyclerview.SpacingItemDecoration;
import app.ui.lifecycle.ActivityStack;

import com.blankj.utilcode.util.StringUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;

public final class AppExtensionsKt {

    /**
     * Default bridge: when bit 2 of the mask i is set, the tag falls back to the app_name string
     * resource.
     */
    public static void logError$default(String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = StringUtils.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.app_name)");
        }
        logError(str, str2);
    }

    public static final void logError(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(str2, "tag");
    }

    /**
     * Same tag default as logError$default: bit 2 of i selects the app_name string.
     */
    public static void logDebug$default(String str, String str2, int i, Object obj) {
        if ((i & 2) != 0) {
            str2 = StringUtils.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.app_name)");
        }
        logDebug(str, str2);
    }

    public static final void logDebug(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(str2, "tag");
    }

    /**
     * Reads the platform's status_bar_height dimension from the system resources, in pixels.
     * getIdentifier returns 0 when the name is unknown, and id 0 makes getDimensionPixelSize throw
     * Resources.NotFoundException.
     */
    public static final int getStatusBarHeight() {
        Resources system = Resources.getSystem();
        int identifier = system.getIdentifier("status_bar_height", "dimen", "android");
        return system.getDimensionPixelSize(identifier);
    }

    public static final String getStringFormatted(@StringRes int i, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        // The varargs array is copied before it is passed on to the formatter, so the formatter
        // works on its own array.
        String string = StringUtils.getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(id, *formatArgs)");
        return string;
    }

    public static final String getCacheDirPath(Context context) {
        String absolutePath;
        Intrinsics.checkNotNullParameter(context, "<this>");
        // getExternalCacheDir returns null when shared storage is unavailable; in that case the
        // internal cache directory's path is used.
        File externalCacheDir = context.getExternalCacheDir();
        String str = null;
        if (externalCacheDir != null) {
            str = externalCacheDir.getAbsolutePath();
        }
        if (str == null) {
            absolutePath = context.getCacheDir().getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "cacheDir.absolutePath");
        } else {
            absolutePath = str;
        }
        return absolutePath;
    }

    public static final int toDisplaySize(int i) {
        // Converts pt units to pixels through the library's screen-adaptation scaling.
        return com.blankj.utilcode.util.AdaptScreenUtils.pt2Px(i);
    }

    public static final int toScaledSize(int i) {
        // The float dp-to-px result is truncated toward zero by the cast, so 1.5 px becomes 1.
        return (int) app.login.widget.dimen.DpUtilsKt.dpToPx(i);
    }

    public static final int resolveColor(@ColorRes int i) {
        return com.blankj.utilcode.util.ColorUtils.getColor(i);
    }

    public static final Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static final FragmentActivity getTopFragmentActivity() {
        ActivityStack instance = ActivityStack.INSTANCE;
        // Walks the list from its end, treating the last entry as the most recent. It returns the
        // first FragmentActivity that is still alive, or null when none qualifies.
        for (Activity it : CollectionsKt.reversed(ActivityStack.getActivities())) {
            if (it instanceof FragmentActivity && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(it)) {
                return (FragmentActivity) it;
            }
        }
        return null;
    }

    /**
     * Bit 4 of the mask i3 means z was omitted and defaults to true.
     */
    public static void addSpacingDecoration$default(RecyclerView recyclerView, int i, int i2, boolean z, int i3, Object obj) {
        if ((i3 & 4) != 0) {
            z = true;
        }
        addSpacingDecoration(recyclerView, i, i2, z);
    }

    public static final void addSpacingDecoration(RecyclerView recyclerView, int i, int i2, boolean z) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        // Each call adds another decoration, and RecyclerView adds together the offsets of all its
        // decorations, so repeated calls stack the spacing.
        recyclerView.addItemDecoration(new SpacingItemDecoration(i, i2, z));
    }
}
