package app.ui;

import com.dalvario.vivi.lite.R;

/** String ids of the base screens. */
public final class StringRes {
    public static final int loading = R.string.loading;

    private StringRes() {
    }
}
