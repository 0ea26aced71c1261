package app;

import com.dalvario.vivi.lite.R;

/** String ids the helper modules read. */
public final class StringRes2 {
    public static final int app_name = R.string.app_name;
    public static final int confirm = R.string.confirm;
    public static final int log_tag = R.string.log_tag;

    private StringRes2() {
    }
}
