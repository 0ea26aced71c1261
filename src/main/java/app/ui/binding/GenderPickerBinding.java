/*
 * Binds the gender picker dialog layout. mapBindings fills nine slots, slots 1 to 8 from the id
 * table. The constructor passes the two radio buttons, the radio group, the close image, the
 * confirm view, the spacer, the tip and the title to the superclass, and keeps the root here. No
 * variables are bound, so the dirty flag only records whether the first bind has run, and
 * executeBindings just clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalvario.vivi.lite.R;

/**
 * 选择性别弹窗
 */

public class GenderPickerBinding extends app.ui.binding.RadioGroupBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.guide, 2);
        // The title slot uses the id declared in io.rong.imlib's resource class, not the app's
        // own.
        sViewsWithIds.put(io.rong.imlib.R.id.title, 3);
        sViewsWithIds.put(R.id.group, 4);
        sViewsWithIds.put(R.id.girl, 5);
        sViewsWithIds.put(R.id.boy, 6);
        sViewsWithIds.put(R.id.tip, 7);
        sViewsWithIds.put(R.id.confirm, 8);
    }
    @NonNull
    public final io.common.widget.shape.view.ShapedConstraintLayout layoutRoot;

    public GenderPickerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public GenderPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor: boy 6, close 1, confirm 8, girl
        // 5, group 4, guide 2, tip 7, title 3; a mismatch would fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (io.common.widget.shape.view.ShapedTextView) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.Space) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutRoot = (io.common.widget.shape.view.ShapedConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which only clears the pending flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1 until
     * executeBindings clears it.
     */
    public  long mDirtyFlags = -1L;
}
