package lib.common;

import com.dalvario.vivi.lite.R;

/** StateView's built-in state layouts. */
public final class LayoutRes2 {
    public static final int empty = R.layout.state_view_empty;
    public static final int error = R.layout.state_view_error;
    public static final int loading = R.layout.state_view_loading;
    public static final int retry = R.layout.state_view_retry;

    private LayoutRes2() {
    }
}
