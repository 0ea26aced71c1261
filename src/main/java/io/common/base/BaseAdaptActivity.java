package io.common.base;

import android.content.res.Resources;

import e.e.a.c.AdaptScreenUtils;
import e.e.a.c.b0;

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
        // When b0.e() is false the axes swap: adapt-width uses adaptHeight with 375, and
        // adapt-height uses adaptWidth with 667.
        return b0.e() ? isAdaptWidth() ? AdaptScreenUtils.adaptWidth(
                super.getResources(), 375)
                : AdaptScreenUtils.adaptHeight(super.getResources(), 667)
                : isAdaptWidth() ? AdaptScreenUtils.adaptHeight(super.getResources(), 375)
                        : AdaptScreenUtils.adaptWidth(super.getResources(), 667);
    }
}
