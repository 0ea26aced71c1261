/*
 * Adds screen adaptation to the binding base activity by returning Resources rescaled through
 * AdaptScreenUtils on every getResources call, with the branch chosen by orientation and
 * isAdaptWidth.
 */
package io.common.base;

import android.content.res.Resources;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ScreenUtils;

public abstract class BaseBindingAdaptActivity<VB extends ViewDataBinding>
        extends BaseBindingActivity<VB> {

    public BaseBindingAdaptActivity(int layoutId) {
        super(layoutId);
    }

    /**
     * 标注适配宽高（true:adapt width，false:adapt height）
     */
    public boolean isAdaptWidth() {
        // Subclasses override this to return false to take the height branch; it is consulted on
        // each getResources call.
        return true;
    }

    @Override
    public Resources getResources() {
        // When ScreenUtils.isPortrait() is false the axes swap: adapt-width calls adaptHeight with 375, and
        // adapt-height calls adaptWidth with 667.
        return ScreenUtils.isPortrait() ? isAdaptWidth() ? AdaptScreenUtils.adaptWidth(
                super.getResources(), 375)
                : AdaptScreenUtils.adaptHeight(super.getResources(), 667)
                : isAdaptWidth() ? AdaptScreenUtils.adaptHeight(super.getResources(), 375)
                        : AdaptScreenUtils.adaptWidth(super.getResources(), 667);
    }
}
