/*
 * Binds a price option row. setSelected and setConfig each OR a bit into dirtyFlags and request a
 * rebind, and executeBindings uses those bits to refresh only what changed. The MatchFilter config
 * drives the label and its icon, the confirm button's selected state and the price text. The
 * selected flag only controls whether the price view is visible, and setUser stores its value
 * without touching dirtyFlags.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.MatchFilter;
import app.picker.util.RTextViewBindings;

import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.user.User;

import io.common.widget.roundview.RTextView;

public class PriceBinding extends UserActionBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewIdToIndex;
    @NonNull
    public final RTextView labelView;
    @NonNull
    public final RTextView priceView;

    /**
     * Input bits: 0x1 selected, 0x4 config, 0x8 full invalidation. Bits 0x10 to 0x200 are branch
     * bits set only on the local copy inside executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdToIndex = null;
    }


    public PriceBinding(@Nullable DataBindingComponent bindingComponent,
                        @NonNull View view) {
        // Four slots: the content layout at 0, the confirm button at 1, and the label and price
        // views at 2 and 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewIdToIndex));
    }


    public PriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RTextView) bindings[1]
                , (LinearLayout) bindings[0]);
        this.confirmButton.setTag(null);
        this.contentLayout.setTag(null);

        this.labelView = (RTextView) bindings[2];
        this.labelView.setTag(null);
        this.priceView = (RTextView) bindings[3];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setConfig(@Nullable MatchFilter Config) {
        this.mConfig = Config;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Boolean selected;
        MatchFilter config;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        selected = this.mSelected;
        config = this.mConfig;
        String content = null;
        int cost = 0;
        Drawable drawable = null;
        boolean checked = false;
        String voiceCost = null;
        Drawable iconDrawable = null;
        int iVisibility = 0;
        boolean hasPrice = false;
        String priceText = null;
        // 0x9 means selected or full invalidation. A null selected unboxes to false, so the price
        // view stays visible unless selected is true.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean selectedValue = safeUnbox(selected);
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= selectedValue ? 0x80L : 0x40L;
            }
            iVisibility = selectedValue ? View.GONE : View.VISIBLE;
        }
        // 0xc means config or full invalidation. A null config leaves price 0, checked false, and
        // null content and icon, so the row reads as free and unselected.
        if ((dirtyFlags & 0xcL) != 0) {
            if (config != null) {
                // read config.price
                cost = config.getPrice();
                // read config.checked
                checked = config.isChecked();
                // read config.normalDrawable
                iconDrawable = config.getNormalDrawable();
                // read config.content
                content = config.getContent();
            }
            // A positive price shows the number with the charge icon, so price 30 gives "30". Zero
            // or a negative price shows the free string resource with no icon.
            hasPrice = cost > 0;
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= hasPrice ? 0x20L : 0x10L;
                dirtyFlags |= hasPrice ? 0x200L : 0x100L;
            }
            drawable = hasPrice ? AppCompatResources.getDrawable(this.priceView.getContext(), R.drawable.charge_icon) : null;
        }
        // 0x20 is the has-price branch bit, so the number is formatted only when it will be shown.
        if ((dirtyFlags & 0x20L) != 0) {
            voiceCost = String.valueOf(cost);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            priceText = hasPrice ? voiceCost : this.priceView.getResources().getString(R.string.free);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The confirm button's selected state follows config.checked.
            RTextViewBindings.setStateSelected(this.confirmButton, checked);
            TextViewBindingAdapter.setText(this.labelView, content);
            RTextViewBindings.setIconNormal(this.labelView, iconDrawable);
            TextViewBindingAdapter.setText(this.priceView, priceText);
            RTextViewBindings.setIconNormal(this.priceView, drawable);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.priceView.setVisibility(iVisibility);
        }
    }

    @Override
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Stores the user only: no dirty bit is set, no rebind is requested, and executeBindings does
     * not read it.
     */
    @Override
    public void setUser(@Nullable User User) {
        this.mUser = User;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with 0x8, which both masks in executeBindings
            // include.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Id 57 routes to setUser. Unknown ids return false, and a wrongly typed value throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setSelected((Boolean) variable);
        } else if (57 == variableId) {
            setUser((User) variable);
        } else if (14 == variableId) {
            setConfig((MatchFilter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
