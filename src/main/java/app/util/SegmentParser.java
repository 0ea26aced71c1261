package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
 * Null input gives "" rather than null.
 */
public final class SegmentParser {
    public static final Companion companion = new Companion(null);

    /**
     * Static shortcut to companion.parseSegment.
     */
    public static final String firstSegment(String str) {
        return companion.parseSegment(str);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Blank values and values ending in "y" give ""; values ending in ",n" are cut at the first comma.
        public final String parseSegment(String str) {
            if (str == null || StringsKt.isBlank(str)) {
                return "";
            }
            if (StringsKt.endsWith(str, "y", false)) {
                return "";
            }
            return StringsKt.endsWith(str, ",n", false) ? (String) StringsKt.split(str, new String[]{","}, false, 0).get(0) : str;
        }

    }
}
