/*
 * Converts dp to pixels using the system density plus 0.5, so an int cast rounds; for example, 3
 * dp at density 1.5 gives 5.
 */
package app.login.widget.dimen;

import android.content.res.Resources;

public final class DpUtilsKt {
    public static final float dp(float f) {
        return dpToPx(f);
    }

    public static final float dpToPx(float f) {
        return Resources.getSystem().getDisplayMetrics().density * f + 0.5F;
    }
}
