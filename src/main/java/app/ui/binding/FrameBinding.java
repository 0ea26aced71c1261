/*
 * Abstract binding that only keeps the RFrameLayout container passed in by a subclass, alongside
 * the root view the base class holds.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.common.widget.roundview.RFrameLayout;

public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final RFrameLayout container;

    public FrameBinding(Object obj, View view, int i, RFrameLayout rFrameLayout) {
        super(obj, view, i);
        this.container = rFrameLayout;
    }
}
