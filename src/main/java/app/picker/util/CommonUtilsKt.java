/*
 * Small null-tolerant helpers for strings, list chunking and JSON. The JSON helpers wrap
 * GsonHelper: serialising null gives an empty string, and any parse failure returns null instead
 * of throwing, so callers must check the result for null.
 */
package app.picker.util;

import app.image.utils.GsonHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CommonUtilsKt {

    public static final String resourceUri(int resId) {
        return "android.resource://" + com.blankj.utilcode.util.AppUtils.getAppPackageName() + "/" + resId;
    }

    public static final boolean isNotBlank(String str) {
        // True only for non-null text with at least one non-whitespace character, so "  " gives
        // false.
        return str != null && !StringsKt.isBlank(str);
    }

    public static final boolean isNotEmpty(String str) {
        // Unlike isNotBlank, "  " counts as not empty here.
        return str != null && str.length() != 0;
    }

    public static final boolean isNotNull(String str) {
        return str != null;
    }

    public static final String stripControlChars(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Removes tabs, newlines and carriage returns; spaces stay.
        return new Regex("[\\t\\n\\r]").replace(str, "");
    }

    /**
     * Splits the list into consecutive sublists of i items, each copied with toList, with the
     * remainder in the last one. For size 5 and i 2, the chunks are [0,2), [2,4) and [4,5). For
     * size 4 the loop stops after [2,4) because minOf reaches size, so no empty tail is added. An
     * empty list yields a single empty chunk.
     */
    public static final <T> List<List<T>> chunked(List<? extends T> list, int i) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int size = list.size();
        ArrayList arrayList = new ArrayList();
        int i2 = size / i;
        if (i2 >= 0) {
            int i3 = 0;
            while (true) {
                int i4 = i3 + 1;
                int i5 = i3 * i;
                int minOf = RangesKt.coerceAtMost(size, i4 * i);
                arrayList.add(CollectionsKt.toList(list.subList(i5, minOf)));
                // The i3 == i2 test caps the loop at size / i + 1 chunks.
                if (minOf == size || i3 == i2) {
                    break;
                }
                i3 = i4;
            }
        }
        return arrayList;
    }

    public static final <T> boolean isNotEmptyCollection(Collection<? extends T> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static final String toJsonString(Object obj) {
        // Null becomes an empty string, not the JSON literal null.
        if (obj == null) {
            return "";
        }
        String json = GsonHelper.toJson(obj);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(this)");
        return json;
    }

    public static final <T> T fromJson(String str, Class<T> cls) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(cls, "clazz");
        try {
            return GsonHelper.fromJson(str, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static final <T> T fromJsonType(String str, Type type) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // A null Type short-circuits to null before Gson is called.
        if (type == null) {
            return null;
        }
        try {
            return GsonHelper.fromJsonType(str, type);
        } catch (Exception e) {
            return null;
        }
    }
}
