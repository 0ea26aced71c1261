/*
 * Completes VideoDialogBinding for a layout rooted in a ConstraintLayout. The constructor maps a
 * five-slot array and passes slots 1 to 4 to the superclass in the order it expects. setVariable
 * routes three ids to plain setters that only store their value. executeBindings has no expression
 * to evaluate, so each pass just clears mDirtyFlags.
 */
package app.ui.binding;

import android.view.View;

import com.dalvario.vivi.lite.R;

public class VideoPlayerBinding extends VideoDialogBinding {
    @androidx.annotation.Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 4 are found by id. Slot 0, the root, is not listed yet is cast below.
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.guide_bottom, 2);
        sViewsWithIds.put(R.id.cancel, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoPlayerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots cover indexes 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public VideoPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here follows the superclass constructor, not slot numbers: cancel is slot 3, the
        // guideline slot 2, submit slot 4 and the video view slot 1.
        super(bindingComponent, root, 0
            , (io.common.widget.roundview.RTextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (io.common.widget.roundview.RTextView) bindings[4]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit. With no expressions to refresh, it only makes
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 35, 23 and 34 go to the end, enabled and start setters. Any other id returns false.
        // The casts throw ClassCastException if the value has the wrong type.
        if (35 == variableId) {
            setEndValue((java.lang.Integer) variable);
        }
        else if (23 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setStartValue((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // these variables feed no binding expression, so setting them requests no rebind
    public void setEnabled(@androidx.annotation.Nullable java.lang.Boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * Null is accepted and stored as is.
     */
    public void setStartValue(@androidx.annotation.Nullable java.lang.Integer startValue) {
        this.startValue = startValue;
    }
    public void setEndValue(@androidx.annotation.Nullable java.lang.Integer endValue) {
        this.endValue = endValue;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing reads the values set above, so clearing the flags under the lock is the whole
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
