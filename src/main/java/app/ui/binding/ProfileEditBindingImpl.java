/*
 * Binds one String variable, text, to an input page. setVariable and setText store the value, set
 * dirty bit 1 and request a rebind, and invalidateAll sets bit 2. executeBindings tests both bits
 * with mask 3 and writes the text into the EditText, plus a counter label of the form length/15.
 * The root LinearLayout and the two bound views sit in slots 0 to 2, which are not in viewIdMap,
 * while the title bar and the save view are found by id in slots 3 and 4.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.widget.TitleBar;

import android.text.TextUtils;

public class ProfileEditBindingImpl extends InputPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // titleView goes to slot 3 and save to slot 4, after the root and the two bound views.
        viewIdMap.put(R.id.titleView, 3);
        viewIdMap.put(R.id.save, 4);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    public ProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two bound views and the two ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    public ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (EditText) bindings[1]
                , (TextView) bindings[4]
                , (TitleBar) bindings[3]
        );
        this.labelView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nikeName.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 2 marks a full invalidation, and the mask 3 in executeBindings catches it
            // alongside text bit 1.
            dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean hasValid = true;
        // 37 is the id this class uses for text, and setText notifies with the same id. Any other
        // id returns false so the caller knows the value was not taken. A non-String value for id
        // 37 fails the cast.
        if (37 == variableId) {
            setText((String) variable);
        } else {
            hasValid = false;
        }
        return hasValid;
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            // ORs rather than assigns, so a pending full invalidation on bit 2 is kept.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the flags under the lock, so a setter that runs during binding
            // marks dirty again for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        String text = this.mText;
        String textLabel = null;
        if ((dirtyFlags & 3L) != 0L) {
            // TextUtils.length counts null as 0, so a null text gives "0/15" and "hello" gives
            // "5/15".
            textLabel = TextUtils.length(text) + "/15";
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The label and the EditText are updated together, so the counter always matches the
            // text just written.
            TextViewBindingAdapter.setText(this.labelView, textLabel);
            TextViewBindingAdapter.setText(this.nikeName, text);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
