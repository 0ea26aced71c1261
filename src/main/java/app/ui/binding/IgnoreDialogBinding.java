/*
 * Binds a dialog layout whose root is an RConstraintLayout; four child views come by ID and one by
 * binding tag. The only data shown is the appDesc of a bound AppStatus, written to thirdText.
 * setVariable routes ID 26 to setEnabled and ID 53 to setSettingItem, and only the latter sets a
 * dirty bit and requests a rebind. executeBindings copies and clears the bits, then writes the
 * text when bit 0x2 or 0x4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.AppStatus;

import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RConstraintLayout;
import io.common.widget.roundview.RTextView;

public class IgnoreDialogBinding extends SettingItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.space_width, 2);
    viewsWithIds.put(R.id.tv_title, 3);
    viewsWithIds.put(R.id.btn_ok, 4);
    viewsWithIds.put(R.id.tv_ignore, 5);
  }
  // views
  @NonNull
  public final RConstraintLayout rootLayout;
  public long dirtyFlags = -1;

  public IgnoreDialogBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 is the root and slot 1 the tag-found view, while the IDs fill slots 2 to 5, hence the
    // size 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
  }

  public IgnoreDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass constructor: the button from slot 4, the space from 2, the
    // ignore text from 5, the title from 3 and the tag-found text from slot 1.
    super(bindingComponent, root, 0
        , (RTextView) bindings[4]
        , (Space) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.thirdText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 marks a full refresh and 0x2 a new settingItem; executeBindings tests both with
        // the mask 0x6.
        dirtyFlags = 0x4;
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
    if (26 == variableId) {
      // A non-Boolean value throws ClassCastException at the cast, while null passes it; IDs other
      // than 26 and 53 return false.
      setEnabled((Boolean) variable);
    }
    else if (53 == variableId) {
      setSettingItem((AppStatus) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
    // never reads it.
    this.mEnabled = Enabled;
  }

  @Override
  public void setSettingItem(@Nullable AppStatus SettingItem) {
    this.mSettingItem = SettingItem;
    synchronized(this) {
      dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    java.lang.String settingItemMessage = null;
    app.model.AppStatus settingItem = this.mSettingItem;

    if ((dirtyFlags & 0x6L) != 0) {
        // read settingItem.message
        settingItemMessage = (settingItem != null) ? settingItem.appDesc : null;
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.thirdText, settingItemMessage);
    }
  }
}
