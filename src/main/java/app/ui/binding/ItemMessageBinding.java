/*
 * Binds a list item whose FrameLayout root holds a button and an icon, both located by binding
 * tags because no view IDs are mapped. A Gift set through setFriendItem or variable ID 18 sets
 * dirty bit 0x1 and requests a rebind, and the constructor's invalidateAll sets 0x4.
 * executeBindings then shows the gift's money as text on the button and passes its thumbnail URL
 * to bindImageSource for the icon.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.Gift;
import app.picker.util.BindingAdapters;

import io.common.widget.roundview.RTextView;

public class ItemMessageBinding extends FriendItemBinding {
  /**
   * Passed to mapBindings as the included-layouts table; being null, no included layouts are
   * mapped.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts checkIcon = null;

  @Nullable
  public static final SparseIntArray viewsWithIds = null;

  @NonNull
  public final FrameLayout frameRoot;

  public long dirtyFlags = -1;

  public ItemMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, checkIcon, viewsWithIds));
  }

  public ItemMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The RTextView from slot 2 and the ImageView from slot 1 reach the superclass in that order,
    // the reverse of their slot numbers.
    super(bindingComponent, root, 0
        , (RTextView) bindings[2]
        , (ImageView) bindings[1]
        );
    // Clears the tags on button and icon, the two views this binding writes to.
    this.button.setTag(null);
    this.icon.setTag(null);
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 18 selects the Gift item and 44 the enabled flag; a wrong-typed value throws
    // ClassCastException at the cast, and any other ID returns false.
    if (18 == variableId) {
      setFriendItem((Gift) variable);
    }
    else if (44 == variableId) {
      setEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFriendItem(@Nullable Gift FriendItem) {
    this.friendItem = FriendItem;
    synchronized(this) {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public void setEnabled(@Nullable Boolean Enabled) {
    // Stores the flag only; unlike setFriendItem it neither sets a dirty bit nor requests a
    // rebind.
    this.enabled = Enabled;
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
    java.lang.String friendItemMoneyJavaLangString = null;
    java.lang.String friendItemThumbnailUrl = null;
    app.model.Gift friendItem = this.friendItem;
    int friendItemMoney = 0;

    // Mask 0x5 covers bit 0x1 from setFriendItem and 0x4 from invalidateAll. A null friendItem
    // gives money 0, so the button reads "0", and a null thumbnail URL.
    if ((dirtyFlags & 0x5L) != 0) {
        // read friendItem.money
        friendItemMoney = (friendItem != null) ? friendItem.getMoney() : 0;
        // read friendItem.thumbnailUrl
        friendItemThumbnailUrl = (friendItem != null) ? friendItem.getThumbnailUrl() : null;


        // read String.valueOf(friendItem.money)
        friendItemMoneyJavaLangString = String.valueOf(friendItemMoney);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.button, friendItemMoneyJavaLangString);
        // No placeholder drawable is passed; both trailing arguments are null.
        BindingAdapters.bindImageSource(this.icon, friendItemThumbnailUrl, null, null);
    }
  }
}
