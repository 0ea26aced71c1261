package app;

import com.dalvario.vivi.lite.R;

/** Layout ids of the helper modules. */
public final class LayoutRes2 {
    public static final int fragment_permission = R.layout.fragment_image_picker;

    private LayoutRes2() {
    }
}
