/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes three child views found by ID;
 * it has no bound variables. The constructor asks ViewDataBinding.mapBindings to fill a four-slot
 * array, then hands the child views to the superclass constructor. invalidateAll sets the single
 * dirty bit and requests a rebind, and executeBindings only clears that bit because nothing is
 * bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

public class AgeSelectBinding extends DividerItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the root, so the three IDs take slots 1 to 3 and the array size passed
    // below is 4.
    viewsWithIds.put(R.id.age, 1);
    viewsWithIds.put(R.id.view_age_line, 2);
    viewsWithIds.put(R.id.next, 3);
  }
  // views
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  public long dirtyFlags = -1;

  public AgeSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  public AgeSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional: the age text from slot 1, the next text from slot 3 and the line
    // view from slot 2.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (View) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
