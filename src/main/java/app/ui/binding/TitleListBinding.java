/*
 * Fills the title list base class from a constraint layout root and binds no data. Views are found
 * through the static id table and placed in a nine-slot array, then cast into the base
 * constructor. The dirty flag only tracks whether a rebind is pending, and executeBindings just
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvario.vivi.widget.TitleBar;

import io.common.widget.state.StateView;
import io.rong.imlib.R;

public class TitleListBinding extends TitleListBaseBinding {
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // R here is io.rong.imlib.R because of the import, so the title and time ids come from
        // that class. The other ids are fully qualified to com.dalvario.vivi.lite.R.
        viewIds.put(R.id.title, 1);
        viewIds.put(com.dalvario.vivi.lite.R.id.state, 2);
        viewIds.put(R.id.time, 3);
        viewIds.put(com.dalvario.vivi.lite.R.id.gain, 4);
        viewIds.put(com.dalvario.vivi.lite.R.id.barrier_top, 5);
        viewIds.put(com.dalvario.vivi.lite.R.id.refresh_layout, 6);
        viewIds.put(com.dalvario.vivi.lite.R.id.recycler_view, 7);
        viewIds.put(com.dalvario.vivi.lite.R.id.stateView, 8);
    }

    public TitleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids above at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    public TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map by position: the barrier (slot 5) goes first and the title bar (slot 1)
        // goes last. The state id (slot 2) becomes stateText, while stateView (slot 8) becomes the
        // StateView.
        super(bindingComponent, root, 0, (Barrier)bindings[5], (TextView)bindings[4], (RecyclerView)bindings[7], (SwipeRefreshLayout)bindings[6], (TextView)bindings[2], (StateView)bindings[8], (TextView)bindings[3], (TitleBar)bindings[1]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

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
            // Only bit 1 is used; the rebind it requests ends in an executeBindings call that
            // clears it.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
