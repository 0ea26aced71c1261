/*
 * String helpers for video URLs and size strings, grouped under a shared instance that holds no
 * state.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import app.image.utils.Logger;

import java.util.List;

public final class VideoHelper {
    public static final VideoHelper instance = new VideoHelper();

    public static final String appendVideoFrameParam(String str) {
        // Appends the fixed frame suffix to the string exactly as given.
        return Intrinsics.stringPlus(str, "?vframe/jpg/offset/0");
    }

    public static final String parseVideoSize(String str) {
        if (str == null) {
            return "0";
        }
        // Splits on ":" and keeps every part. Fewer than two parts gives "0".
        List parts = CollectionsKt.toList(StringsKt.split(str, new String[]{":"}, false, 0));
        if (parts.size() < 2) {
            return "0";
        }
        try {
            int parseInt = Integer.parseInt((String) CollectionsKt.last(parts));
            int parseInt2 = Integer.parseInt((String) parts.get(parts.size() - 2));
            String size = parseInt2 + ":" + parseInt;
            Logger.logError(Intrinsics.stringPlus("视频宽高 = ", size));
            // The last two parts are joined as "a:b", and "a:b" is returned only when integer a /
            // b is at least 1, meaning a ≥ b. "x:1920:1080" gives "1920:1080", while "720:1280"
            // gives "0". A b of 0 or a non-numeric part throws and is caught as "0".
            return parseInt2 / parseInt >= 1 ? size : "0";
        } catch (Exception unused) {
            return "0";
        }
    }
}
