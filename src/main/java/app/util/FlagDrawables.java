/*
 * Loads country flag drawables. flagResourceId builds the resource name from a code, and
 * loadFlagDrawable fetches that resource and sets its bounds.
 */
package app.util;

import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FlagDrawables {
    public static final FlagDrawables instance = new FlagDrawables();

    public static final Drawable loadFlagDrawable(String str) {
        if (str == null) {
            return null;
        }
        try {
            // The id may be 0 when no resource matched. Any exception from the fetch gives null.
            Drawable drawable = ResourceUtils.getDrawable(flagResourceId(str));
            if (drawable != null) {
                // Bounds match the intrinsic size so the drawable can be drawn directly.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * A null code gives 0. The lowercased code goes to ResourceUtils.getDrawableIdByName with the "flag_" prefix, and any
     * exception also gives 0.
     */
    public static final int flagResourceId(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // Uses the default locale, so "DE" becomes "flag_de".
            String lowerCase = str.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
            return ResourceUtils.getDrawableIdByName(Intrinsics.stringPlus("flag_", lowerCase));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
