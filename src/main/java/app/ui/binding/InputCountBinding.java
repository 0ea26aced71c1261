/*
 * Binds a text-entry layout to one string variable, showing the text in sign and its length out of
 * 300 in labelText. setTitleText marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2.
 * executeBindings takes and clears the bits and writes both views when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.widget.TitleBar;

import android.text.TextUtils;

public class InputCountBinding extends BaseEditBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 and 4 are found by id; slots 0 to 2 come from tagged views, with slot 0 holding
        // the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 3);
        sViewsWithIds.put(R.id.save, 4);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1;

    public InputCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public InputCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (EditText) bindings[1]
                , (TitleBar) bindings[3]
        );
        this.labelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sign.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.mTitleText = titleText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 50 is the variable id that setVariable routes here.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleText = mTitleText;
        java.lang.String labelTextJavaLangObjectNullLabelTextLength300 = null;

        // TextUtils.length counts null as 0, so a null title gives "0/300" and "hello" gives
        // "5/300"; a 320-character title shows "320/300".
        if ((dirtyFlags & 0x3L) != 0) {


            labelTextJavaLangObjectNullLabelTextLength300 = TextUtils.length(titleText) + "/300";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextJavaLangObjectNullLabelTextLength300);
            // sign receives the raw title, so it shows empty text when the title is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sign, titleText);
        }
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 50 is accepted; other ids return false.
        if (50 == variableId) {
            setTitleText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
