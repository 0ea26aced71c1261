package lib.common;

import com.dalvario.vivi.lite.R;

/** Ids StateView looks up in its state layouts. */
public final class ResourceIds {
    public static final int lottie = R.id.lottie;

    private ResourceIds() {
    }
}
