package io.common.base;

import android.content.res.Resources;

import androidx.databinding.ViewDataBinding;

import e.e.a.c.AdaptScreenUtils;
import e.e.a.c.b0;

/**
 * Binding activity with the same getResources rescaling as BaseAdaptActivity. Every resource
 * lookup goes through AdaptScreenUtils.
 */
public abstract class BaseBindingAdaptActivity<VB extends ViewDataBinding>
        extends BaseBindingActivity<VB> {

    public BaseBindingAdaptActivity(int layoutId) {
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
        // When b0.e() is false the axes swap: adapt-width calls adaptHeight with 375, and
        // adapt-height calls adaptWidth with 667.
        return b0.e() ? isAdaptWidth() ? AdaptScreenUtils.adaptWidth(
                super.getResources(), 375)
                : AdaptScreenUtils.adaptHeight(super.getResources(), 667)
                : isAdaptWidth() ? AdaptScreenUtils.adaptHeight(super.getResources(), 375)
                        : AdaptScreenUtils.adaptWidth(super.getResources(), 667);
    }
}
