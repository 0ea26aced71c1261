/*
 * Binds a title and a subtitle string into a call-screen layout. setTitle (id 19) raises bit 0x2
 * and setSubtitle (id 36) raises 0x1, while invalidateAll raises the full-rebind bit 0x4.
 * executeBindings applies each value only when its own bit or 0x4 is set, so changing one value
 * leaves the other view alone.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

public class CallViewBinding extends HeaderTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are found by resource id; slots 0 to 2 are found by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_container, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.next, 5);
        sViewsWithIds.put(R.id.call, 6);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * Bits: 0x1 subtitle, 0x2 title, 0x4 full rebind. The -1 start value is replaced with 4 by the
     * constructor.
     */
    public long pendingFlags = -1;

    public CallViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                           @NonNull View root) {

        // 7 slots, indexes 0 to 6, matching the highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));

    }

    public CallViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {

        // The order of the casts must follow the superclass constructor's parameter order; the
        // view types in slots 1, 3, 4 and 5 are not type-checked against each other's positions.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[6],
                (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[1],
                (android.widget.FrameLayout) bindings[3], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[5]);

        // Only the slots found by tag (0, 1 and 2) have their tags cleared; the id-mapped views
        // keep theirs.
        this.firstText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.secondIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which both masks in executeBindings include.
            pendingFlags = 4;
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
        boolean variableSet = true;
        // Id 36 routes to the subtitle and id 19 to the title; other ids return false.
        if (36 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // The title string is stored and later passed to the image binder as the source for
        // secondIcon.
        this.title = Title;
        synchronized(this) {
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        // Sets bit 0x1 only, so the next pass updates firstText and leaves secondIcon untouched.
        this.subtitle = Subtitle;
        synchronized(this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        // Mask 0x6 covers the title bit and the full rebind. Example: setSubtitle alone gives 0x1,
        // 0x1 & 0x6 = 0, so this image bind is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            app.picker.util.BindingAdapters.bindImageSource(this.secondIcon, title, null, null);
        }
        // Mask 0x5 covers the subtitle bit and the full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, subtitle);
        }
    }
}
