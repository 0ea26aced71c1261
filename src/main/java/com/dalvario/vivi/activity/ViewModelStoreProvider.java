package com.dalvario.vivi.activity;

import io.common.base.BaseActivity;

/**
 * Supplies the activity's ViewModelStore, which keeps the view model across configuration changes
 * of the same activity.
 */
public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelStore> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelStore> {
    public final BaseActivity $this_viewModels;

    public ViewModelStoreProvider(final BaseActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final androidx.lifecycle.ViewModelStore invoke() {
        final androidx.lifecycle.ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
