/*
 * Holds the views of a message dialog layout: a container, title, time and content texts and a
 * confirm button. It has no bindable inputs, so invalidateAll only raises bit 0x1 and
 * executeBindings only clears the flags without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.rong.imlib.R;

public class MessageDialogBinding extends ShapedTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The title, time and content ids come from a library's resource class and the confirm id
        // comes from the app's resource class; the slots they map to must line up with the casts
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.confirm, 4);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout container;

    public long pendingFlags = -1;

    public MessageDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {

        // 5 slots: the container in slot 0, found by tag, and the four id-mapped views in slots 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));

    }

    public MessageDialogBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {

        // Slot order is confirm, content, time and title, the reverse of the order in the id map,
        // to match the superclass constructor's parameters.
        super(bindingComponent, root, 0, (io.common.widget.shape.view.ShapedTextView) bindings[4],
                (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[1]
        );

        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next pass.
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the pass's only effect, and it makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
