/*
 * Binds a dialog layout rooted in a ShapedConstraintLayout with seven id-bearing child views and
 * no binding expressions. mapBindings fills 8 slots. The constructor passes slots 1 to 7 to the
 * superclass and keeps slot 0 as rootLayout. invalidateAll marks a pending rebind, and
 * executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import io.common.widget.shape.view.ShapedConstraintLayout;

public class ProfileEditDialogBinding extends DialogHeaderGenerInvalidBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        // icon, title and content use ids from io.rong.imlib's R class rather than the app's R, so
        // mapBindings finds these views only if the layout uses those same ids.
        sViewsWithIds.put(io.rong.imlib.R.id.icon, 2);
        sViewsWithIds.put(io.rong.imlib.R.id.title, 3);
        sViewsWithIds.put(io.rong.imlib.R.id.content, 4);
        sViewsWithIds.put(R.id.upload, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.modify, 7);
    }
    // views
    @NonNull
    public final ShapedConstraintLayout rootLayout;

    public ProfileEditDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ProfileEditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run close, content, icon, line, modify, title, upload, so the slots appear as
        // 1, 4, 2, 6, 7, 3, 5; pairing a slot with the wrong parameter throws ClassCastException
        // where the view types differ.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (io.common.widget.shape.view.ShapedTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no expression groups to tell apart.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted, though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the flag only; all seven views are left as the layout inflated them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
