package io.common.base;

import android.content.res.Resources;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * Every resource lookup through getResources is rescaled by AdaptScreenUtils, so dimensions in
 * this activity follow the adapted metrics.
 */
public abstract class BaseAdaptActivity extends BaseActivity {

    public BaseAdaptActivity(int layoutId) {
        super(layoutId);
    }

    /**
     * 标注适配宽高（true:adapt width，false:adapt height）
     */
    public boolean isAdaptWidth() {
        return true;
    }

    @Override
    public Resources getResources() {
        // When ScreenUtils.isPortrait() is false the axes swap: adapt-width uses adaptHeight with 375, and
        // adapt-height uses adaptWidth with 667.
        return ScreenUtils.isPortrait() ? isAdaptWidth() ? AdaptScreenUtils.adaptWidth(
                super.getResources(), 375)
                : AdaptScreenUtils.adaptHeight(super.getResources(), 667)
                : isAdaptWidth() ? AdaptScreenUtils.adaptHeight(super.getResources(), 375)
                        : AdaptScreenUtils.adaptWidth(super.getResources(), 667);
    }
}
