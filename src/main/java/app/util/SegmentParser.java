package app.util;

import h.d0.d.DefaultConstructorMarker;
import h.i0.n;
import h.i0.o_2;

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
            if (str == null || n.p(str)) {
                return "";
            }
            if (n.n(str, "y", false, 2, null)) {
                return "";
            }
            return n.n(str, ",n", false, 2, null) ? (String) o_2.k0(str, new String[]{","}, false, 0, 6, null).get(0) : str;
        }

    }
}
