/*
 * Binds a titled list layout. The id table places the title, state, refresh and recycler views in
 * slots 1 to 4 of a five-slot array, the parent receives them in reverse slot order, and slot 0
 * becomes rootLayout. After the root is tagged, invalidateAll sets one dirty bit and requests a
 * rebind. executeBindings then only clears the flag, since the layout declares no variables.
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
import io.common.widget.title.TitleView;

public class TitleRecyclerBinding extends AbstractTitleRecyclerBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_view, 1);
		sViewsWithIds.put(R.id.state_view, 2);
		sViewsWithIds.put(R.id.refresh_layout, 3);
		sViewsWithIds.put(R.id.recycler_view, 4);
	}

	// views
	@NonNull
	public final ConstraintLayout rootLayout;

	public TitleRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View parent) {
		// Size 5 covers the root at slot 0 plus the four ids in sViewsWithIds.
		this(bindingComponent, parent, ViewDataBinding.mapBindings(bindingComponent, parent, 5, sIncludes, sViewsWithIds));
	}

	public TitleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Casts run from slot 4 down to slot 1 because the parent constructor takes recycler,
		// refresh, state and title in that order.
		super(bindingComponent, root, 0,
		      (RecyclerView) bindings[4]
			,
		      (SwipeRefreshLayout) bindings[3]
			,
		      (StateView) bindings[2]
			,
		      (TitleView) bindings[1]
		);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// view tags
		this.rootLayout.setTag(null);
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
		// Every field id falls to the default branch and returns false, since this binding
		// registers no observable objects.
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
