/*
 * Concrete binding for the charge progress layout with no bound expressions. It locates four views
 * and keeps only the dirty-flag bookkeeping, so executeBindings just clears the pending bit that
 * invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalvario.vivi.lite.R;

import io.common.widget.progress.CircleProgressView;
import io.common.widget.shape.view.ShapedLinearLayout;
import io.common.widget.shape.view.ShapedTextView;

public class ChargeProgressBindingImpl extends ChargeProgressBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps view ids to slots in the bindings array: progress view at 1, time text at 2 and
        // charge text at 3, with the root at slot 0.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(io.rong.imlib.R.id.time, 2);
        sViewsWithIds.put(R.id.charge, 3);
    }
    @NonNull
    public final ShapedLinearLayout rootLayout;
    /**
     * The constructor's invalidateAll sets this to 0x1 and executeBindings resets it to 0; this
     * bit is all hasPendingBindings tests.
     */
    public long mDirtyFlags = -1;

    public ChargeProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the root layout plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ChargeProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (CircleProgressView) bindings[1]
            , (ShapedTextView) bindings[2]
            );
        this.rootLayout = (ShapedLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view is written here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
