/*
 * Finds the change-password views by id and hands them to ModifyPwdBinding; the layout has no
 * variables or observed fields. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings only clears it, so hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.rong.imlib.R;

public class ModifyPwdBindingImpl extends ModifyPwdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 8 are filled by id; slot 0 holds the root LinearLayout.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(com.dalvario.vivi.lite.R.id.oldPassword, 2);
        viewsWithIds.put(com.dalvario.vivi.lite.R.id.old_pwd_line, 3);
        viewsWithIds.put(com.dalvario.vivi.lite.R.id.newPassword, 4);
        viewsWithIds.put(com.dalvario.vivi.lite.R.id.new_pwd_line, 5);
        viewsWithIds.put(com.dalvario.vivi.lite.R.id.againPassword, 6);
        viewsWithIds.put(com.dalvario.vivi.lite.R.id.again_pwd_line, 7);
        viewsWithIds.put(com.dalvario.vivi.lite.R.id.confirm, 8);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * -1 keeps a binding pending until the constructor's invalidateAll sets 0x1.
     */
    public long dirtyFlags = -1L;

    public ModifyPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    public ModifyPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[6], (android.view.View) bindings[7], (android.widget.TextView) bindings[8], (android.widget.EditText) bindings[4], (android.view.View) bindings[5], (android.widget.EditText) bindings[2], (android.view.View) bindings[3], (com.dalvario.vivi.widget.TitleBar) bindings[1]);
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
