/*
 * Binds the about screen layout and fills one value, the footer text. The constructor collects
 * views through mapBindings using the id-to-slot table and hands them to TitleBarBinding's
 * constructor. It then marks everything dirty. The layout has no variables, so the footer is the
 * only value bound: executeBindings reads it from AppTextProvider.getFooterText() whenever the
 * full-invalidate bit 0x1 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.AppTextProvider;
import io.rong.imlib.R;

public class AboutPageBinding extends TitleBarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 7 are found by view id; slots 0 and 1 are not listed here and are the root
        // layout and footer text, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.logo, 3);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.terms, 4);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.privacyPolicy, 5);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.communityGuidelines, 6);
        sViewsWithIds.put(com.dalvario.vivi.lite.R.id.safety, 7);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public AboutPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index 0 to 7 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public AboutPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indices follow the parameter order of TitleBarBinding's constructor, not index
        // order, so each cast must stay in its matching position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (io.common.widget.shape.view.ShapedImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.dalvario.vivi.widget.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root and footer views were located through their tags by mapBindings, so the tags
        // are reset once the views are held in fields.
        this.rootLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets 0x1 and schedules a rebind so the footer text is filled in on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones start value with the single
                // bit this layout uses.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Dirty bits are copied and cleared under the lock, so a change made while the views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textAppTextProviderD = null;

        // The footer text is not observed; a later change to it appears only after invalidateAll
        // sets 0x1 again.
        if ((dirtyFlags & 0x1L) != 0) {

                // read AppTextProvider.getFooterText()
                textAppTextProviderD = AppTextProvider.getFooterText();
        }

        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, textAppTextProviderD);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
