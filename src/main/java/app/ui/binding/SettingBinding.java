/*
 * Binds the app's version name into the version text of a settings layout and captures the
 * settings screen's other rows, switches and loading views for the superclass. Only a full rebind
 * (bit 0x2, set by invalidateAll) updates a view, by writing "V " plus the version name. setLabel
 * (id 51) stores its value without raising a bit, so it never starts a bind pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import app.common.AppTextProvider;

public class SettingBinding extends SettingsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 17 are found by resource id; slots 0 and 1, the root and the version text,
        // are found by tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.account, 2);
        sViewsWithIds.put(R.id.black, 3);
        sViewsWithIds.put(R.id.about, 4);
        sViewsWithIds.put(R.id.location_loading, 5);
        sViewsWithIds.put(R.id.location_box, 6);
        sViewsWithIds.put(R.id.distance_loading, 7);
        sViewsWithIds.put(R.id.distance_box, 8);
        sViewsWithIds.put(R.id.auto_match_loading, 9);
        sViewsWithIds.put(R.id.auto_box, 10);
        sViewsWithIds.put(R.id.disturb_loading, 11);
        sViewsWithIds.put(R.id.disturb_box, 12);
        sViewsWithIds.put(R.id.feedback, 13);
        sViewsWithIds.put(R.id.update, 14);
        sViewsWithIds.put(R.id.clear_cache, 15);
        sViewsWithIds.put(R.id.cache_text, 16);
        sViewsWithIds.put(R.id.logout, 17);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView versionText;

    /**
     * Only bit 0x2 is ever tested; the constructor replaces the -1 start value with 2.
     */
    public long pendingFlags = -1;

    public SettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                          @NonNull View root) {

        // 18 slots, indexes 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));

    }

    public SettingBinding(androidx.databinding.DataBindingComponent bindingComponent,
                          View root,
                          Object[] bindings) {

        // The casts must follow the superclass parameter order, which is not the slot order;
        // SwitchView, LoadingView and TextView slots can be swapped among themselves without any
        // error.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[2], (io.common.widget.SwitchView) bindings[10],
                (io.common.widget.LoadingView) bindings[9], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[16], (android.widget.FrameLayout) bindings[15],
                (io.common.widget.SwitchView) bindings[8], (io.common.widget.LoadingView) bindings[7],
                (io.common.widget.SwitchView) bindings[12], (io.common.widget.LoadingView) bindings[11],
                (android.widget.TextView) bindings[13], (io.common.widget.SwitchView) bindings[6],
                (io.common.widget.LoadingView) bindings[5], (io.common.widget.shape.view.ShapedTextView) bindings[17],
                (android.widget.FrameLayout) bindings[14]);

        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        // versionText is set up here rather than in the superclass, and it is the only view this
        // binding writes.
        this.versionText = (android.widget.TextView) bindings[1];
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit that executeBindings acts on.
            pendingFlags = 2;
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
        // Only id 51 is handled; a non-String value throws ClassCastException, and any other id
        // returns false.
        if (51 == variableId) {
            setLabel((java.lang.String) variable);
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

    public void setLabel(@Nullable java.lang.String Label) {
        // Stores the value only: no flag and no rebind request.
        this.label = Label;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The version name is read on each full rebind; string concatenation gives "V null" if
            // getVersionName returns null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, ("V " + AppTextProvider.getVersionName()));
        }
    }
}
