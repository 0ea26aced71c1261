/*
 * Binds two values onto a constraint layout: a hint string shown as the submit button's text, and
 * an enabled Boolean that controls the filter view's visibility. setHint (id 59) and setEnabled
 * (id 28), called directly or through setVariable, store the value in base-class fields, set a
 * dirty bit, notify observers of that id and request a rebind. executeBindings takes and clears
 * the bits under the lock and updates only the views whose bits are set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.widget.FilterView;
import com.dalvario.vivi.widget.VigersView;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RTextView;

public class VigersTitleBinding extends FragmentMatchBinding {
    // bit 0: hint, bit 1: enabled, bit 2: invalidate all
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots start at 3 because slots 1 and 2, the submit button and the filter view, are not
        // in this table and are found by their binding tags.
        viewIds.put(R.id.stateBar, 3);
        viewIds.put(R.id.back, 4);
        viewIds.put(R.id.vigers_view, 5);
        viewIds.put(R.id.anim, 6);
        viewIds.put(R.id.text_switcher, 7);
    }

    public VigersTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    public VigersTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the base constructor's order: anim 6, back 4, filter view 2, submit button
        // 1, state bar 3, text switcher 7 and vigers view 5.
        super(bindingComponent, root, 0, (ImageView)bindings[6], (ImageView)bindings[4], (FilterView)bindings[2], (RTextView)bindings[1], (StateBarView)bindings[3], (TextSwitcher)bindings[7], (VigersView)bindings[5]);
        // Tags are cleared only on the views mapBindings found by tag: the filter view, the root
        // and the submit button.
        this.filterView.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.submitButton.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String loginType = this.mHint;
        Boolean enabled = this.mEnabled;
        // 0 is View.VISIBLE and 8 is View.GONE.
        int loginTypeFilterVisible = 0;
        // Mask 6 combines the enabled bit (2) and the invalidate-all bit (4).
        long filterViewVisible = dirtyFlags & 6L;
        if (filterViewVisible != 0L) {
            // safeUnbox turns a null Boolean into false, so a null enabled value leaves the filter
            // visible.
            boolean loginTypeEmailSafe = ViewDataBinding.safeUnbox(enabled);
            if (filterViewVisible != 0L) {
                dirtyFlags |= loginTypeEmailSafe ? 16L : 8L;
            }

            // the filter view is hidden while enabled is true
            if (loginTypeEmailSafe) {
                loginTypeFilterVisible = 8;
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            this.filterView.setVisibility(loginTypeFilterVisible);
        }

        // Mask 5 combines the hint bit (1) and invalidate-all (4). After setHint alone the flags
        // are 1, so 1&6 is 0 and visibility is left alone, while 1&5 is 1 and the text is set.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, loginType);
        }
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 4 is set, and both masks in executeBindings include it, so the next pass
            // refreshes the visibility and the text.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (59 == variableId) {
            this.setHint((String)variable);
        } else {
            if (28 != variableId) {
                return false;
            }

            this.setEnabled((Boolean)variable);
        }

        return true;
    }
}
