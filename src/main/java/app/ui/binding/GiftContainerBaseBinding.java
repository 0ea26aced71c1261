/*
 * Abstract base keeping a nullable bindable Boolean and the binding of an included panel layout,
 * which the subclass hands to the constructor to be stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GiftContainerBaseBinding extends ViewDataBinding {
    @Bindable
    public Boolean visible;
    @NonNull
    public final TabPagerBinding panelLayout;

    public GiftContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TabPagerBinding panelLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelLayout = panelLayout;
    }
}
