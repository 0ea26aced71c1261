package app.banner.adapter;

import com.dalvario.vivi.lite.R;

/** The banner view's styleable and its attribute indexes. */
public final class BannerAttrs {
    public static final int[] styleable = R.styleable.Banner;
    public static final int interval = R.styleable.Banner_bvp_interval;
    public static final int loopEnabledFlag = R.styleable.Banner_bvp_loop;
    public static final int autoPlay = R.styleable.Banner_bvp_autoPlay;
    public static final int indicatorMarginX = R.styleable.Banner_bvp_indicatorMarginX;
    public static final int indicatorMarginY = R.styleable.Banner_bvp_indicatorMarginY;
    public static final int indicatorHeight = R.styleable.Banner_bvp_indicatorHeight;
    public static final int slideMode = R.styleable.Banner_bvp_slideMode;
    public static final int indicatorSpacing = R.styleable.Banner_bvp_indicatorSpacing;
    public static final int selectedColor = R.styleable.Banner_bvp_selectedColor;
    public static final int normalColor = R.styleable.Banner_bvp_normalColor;
    public static final int sliderSize = R.styleable.Banner_bvp_sliderSize;
    public static final int indicatorGravity = R.styleable.Banner_bvp_indicatorGravity;
    public static final int slideSpeed = R.styleable.Banner_bvp_slideSpeed;
    public static final int indicatorStrokeWidth = R.styleable.Banner_bvp_indicatorStrokeWidth;
    public static final int indicatorStyle = R.styleable.Banner_bvp_indicatorStyle;

    private BannerAttrs() {
    }
}
