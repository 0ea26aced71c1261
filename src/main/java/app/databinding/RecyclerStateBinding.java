/*
 * Binds the refresh-and-state list layout into AbstractRecyclerStateBinding's fields. mapBindings
 * fills a four-slot array using the id table, and the array constructor casts slots 0 to 3 into
 * the parent's views, tags the root and calls invalidateAll. There are no variables, so
 * setVariable accepts any id and executeBindings only resets mDirtyFlags. As a result,
 * hasPendingBindings is true from construction until the first rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.image.R;

import io.common.widget.state.StateView;

public class RecyclerStateBinding extends AbstractRecyclerStateBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Slot 0 is the ConstraintLayout root, refresh_layout goes to 1, recycler_view to 2 and
		// state_view to 3, matching the casts below.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.refresh_layout, 1);
		sViewsWithIds.put(R.id.recycler_view, 2);
		sViewsWithIds.put(R.id.state_view, 3);
	}

	public RecyclerStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View parent) {
		this(bindingComponent, parent, ViewDataBinding.mapBindings(bindingComponent, parent, 4, sIncludes, sViewsWithIds));
	}

	public RecyclerStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
		      (ConstraintLayout) bindings[0]
			,
		      (RecyclerView) bindings[2]
			,
		      (SwipeRefreshLayout) bindings[1]
			,
		      (StateView) bindings[3]
		);

		// view tags
		this.constraintLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			default: {
				return false;
			}
		}
	}

	// dirty flag
	public long mDirtyFlags = 0xffffffffffffffffL;

	@Override
	public void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
}
