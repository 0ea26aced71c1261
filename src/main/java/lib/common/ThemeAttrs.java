package lib.common;

import com.dalvario.vivi.lite.R;

/** Theme attributes StateView resolves. */
public final class ThemeAttrs {
    public static final int actionBarSize = R.attr.actionBarSize;

    private ThemeAttrs() {
    }
}
