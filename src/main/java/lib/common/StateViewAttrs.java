package lib.common;

import com.dalvario.vivi.lite.R;

/** StateView's styleable (custom layouts for its empty, retry, error and loading states). */
public final class StateViewAttrs {
    public static final int[] StateView = R.styleable.StateView;
    public static final int StateView_emptyResource = R.styleable.StateView_emptyResource;
    public static final int StateView_errorResource = R.styleable.StateView_errorResource;
    public static final int StateView_loadingResource = R.styleable.StateView_loadingResource;
    public static final int StateView_retryResource = R.styleable.StateView_retryResource;

    private StateViewAttrs() {
    }
}
