/*
 * Wraps an activity's default ViewModelProvider.Factory in a no-argument Kotlin function that
 * reads it on each invoke; SettingActivity passes it to ViewModelLazy as the factory supplier.
 */
package com.dalvario.vivi.activity;

import io.common.base.BaseActivity;

public final class DefaultViewModelFactoryProvider extends kotlin.jvm.internal.Lambda<androidx.lifecycle.ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<androidx.lifecycle.ViewModelProvider.Factory> {
    public final BaseActivity $this_viewModels;

    public DefaultViewModelFactoryProvider(final BaseActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory invoke() {
        final androidx.lifecycle.ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        // A null factory throws NullPointerException here instead of reaching ViewModelLazy.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
