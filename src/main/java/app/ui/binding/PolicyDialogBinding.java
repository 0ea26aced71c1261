/*
 * Binds a dialog layout rooted in a ShapedLinearLayout whose three children, found by ID, are
 * passed to ShapedPanelBinding. It has no variables, so the binding work reduces to keeping one
 * dirty bit. Construction maps four slots, clears the root tag, attaches the binding to the root
 * and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

import io.common.widget.shape.view.ShapedLinearLayout;

public class PolicyDialogBinding extends ShapedPanelBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // policy, confirm and accept take slots 1, 2 and 3 after the root's slot 0.
    viewsWithIds.put(R.id.policy, 1);
    viewsWithIds.put(R.id.confirm, 2);
    viewsWithIds.put(R.id.accept, 3);
  }
  // views
  @NonNull
  public final ShapedLinearLayout rootLayout;
  public long dirtyFlags = -1;

  public PolicyDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  public PolicyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass receives them in reverse slot order: the accept text from 3, the confirm
    // layout from 2 and the policy text from 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ShapedLinearLayout) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ShapedLinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every ID without storing anything, since no variables are declared.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so a pass only clears the bits, and hasPendingBindings stays false until
    // the next invalidateAll.
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
