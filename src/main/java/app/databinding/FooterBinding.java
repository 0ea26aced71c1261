/*
 * Binds the footer layout as a typed view holder. The static id table tells mapBindings where to
 * place each view, and the array constructor passes three views to AbstractFooterBinding and keeps
 * the FrameLayout root. It then stores this binding on the root and schedules a rebind. With no
 * variables or observed fields, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.R;

import io.common.widget.BallPulseFooter;

public class FooterBinding extends AbstractFooterBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Maps each view id to its slot in the bindings array. Slot 0 is the root, so footer lands
		// at 1, message_view at 2 and loading_view at 3, matching the casts in the constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.footer, 1);
		sViewsWithIds.put(R.id.message_view, 2);
		sViewsWithIds.put(R.id.loading_view, 3);
	}

	// views
	@NonNull
	public final FrameLayout rootLayout;

	public FooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View parent) {
		// The size 4 is one root slot plus the three ids in sViewsWithIds.
		this(bindingComponent, parent, ViewDataBinding.mapBindings(bindingComponent, parent, 4, sIncludes, sViewsWithIds));
	}

	public FooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
		      (View) bindings[3]
			,
		      (TextView) bindings[2]
			,
		      (BallPulseFooter) bindings[1]
		);
		this.rootLayout = (FrameLayout) bindings[0];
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
