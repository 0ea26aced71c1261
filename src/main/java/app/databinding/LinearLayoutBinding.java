/*
 * Binds a layout whose only bound view is its LinearLayout root. With no id table and no includes,
 * mapBindings fills a single slot. The constructor keeps that slot as rootLayout, stores this
 * binding on the root and requests a rebind that only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearLayoutBinding extends BindingBase {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	// views
	@NonNull
	public final LinearLayout rootLayout;

	public LinearLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View parent) {
		// One slot is enough: index 0 holds the root, and there are no ids for any other view.
		this(bindingComponent, parent, ViewDataBinding.mapBindings(bindingComponent, parent, 1, sIncludes, sViewsWithIds));
	}

	public LinearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);

		this.rootLayout = (LinearLayout) bindings[0];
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
