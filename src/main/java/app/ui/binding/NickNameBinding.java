/*
 * Finds the nickname edit text, its underline view and the next text view by id and passes them to
 * InputBarBinding; nothing is bound to data. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings only clears the flags again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

public class NickNameBinding extends InputBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 are filled by id; slot 0 holds the root LinearLayout.
        viewsWithIds.put(R.id.nickName, 1);
        viewsWithIds.put(R.id.view_name_line, 2);
        viewsWithIds.put(R.id.next, 3);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * -1 keeps a binding pending until the constructor's invalidateAll sets 0x1.
     */
    public long dirtyFlags = -1L;

    public NickNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public NickNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // InputBarBinding takes the next view from slot 3 first, then the edit text from slot 1
        // and the line from slot 2. Local field count 0 means nothing is observed.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (android.widget.EditText) bindings[1], (android.view.View) bindings[2]);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything and reports true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound; only clear the pending flags
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
