/*
 * Supplies the given BaseActivity's ViewModelStore, read from the activity on each invoke instead
 * of being captured at construction.
 */
package app.ui.lifecycle;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.common.base.BaseActivity;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final BaseActivity activity;

    public ViewModelStoreSupplier(BaseActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final ViewModelStore invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
