package app.image.utils;

import android.view.View;

import com.blankj.utilcode.util.ClickUtils;

/** Binds a click listener that ignores repeated taps on the same view within the debounce window. */
public final class ClickBinder {
    private ClickBinder() {
    }

    public static void bind(View view, View.OnClickListener listener) {
        ClickUtils.applySingleDebouncing(view, listener);
    }
}
