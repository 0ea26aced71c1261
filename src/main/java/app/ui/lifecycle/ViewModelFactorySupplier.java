/*
 * Supplies the given BaseActivity's default ViewModelProvider.Factory, read from the activity each
 * time invoke runs rather than when the supplier is created.
 */
package app.ui.lifecycle;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.common.base.BaseActivity;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final BaseActivity activity;

    public ViewModelFactorySupplier(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
