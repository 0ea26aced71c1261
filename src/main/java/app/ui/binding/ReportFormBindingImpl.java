/*
 * Binds a ReportViewModel and a checked-change listener to the report form. Each setter stores its
 * variable, sets that variable's dirty bit under the lock and requests a rebind. setModel also
 * registers the model as observed field 0, so its property callbacks arrive in onFieldChange and
 * set bits of their own. executeBindings then snapshots the bits and does only the work they call
 * for: it writes a description length counter into statusText and sets the listener on seven
 * checkboxes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.ReportViewModel;
import io.rong.imlib.R;

public class ReportFormBindingImpl extends ReportFormBinding {

    @Nullable
    public static final IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 9 to 21 are views found by layout id, slots 1 to 8 are tagged views and slot 0 is
        // the root, 22 in total. The title id comes from the imported R class; the rest come from
        // the app's R.
        viewIdMap.put(R.id.title, 9);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.scroll, 10);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.reason, 11);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.groupRvReason, 12);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.rg_checker, 13);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.description, 14);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.groupDes, 15);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.des, 16);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.groupImg, 17);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.screenshot, 18);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.limiting, 19);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.photo_rv, 20);
        viewIdMap.put(com.dalvario.vivi.lite.R.id.submit, 21);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView statusText;

    public ReportFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewIdMap));
    }

    public ReportFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: only the model, tracked as field 0.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[16]
                , (android.widget.TextView) bindings[14]
                , (io.common.widget.roundview.RLinearLayout) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[17]
                , (io.common.widget.roundview.RFrameLayout) bindings[12]
                , (android.widget.TextView) bindings[19]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.TextView) bindings[11]
                , (io.common.widget.roundview.RCheckBox) bindings[1]
                , (io.common.widget.roundview.RCheckBox) bindings[2]
                , (io.common.widget.roundview.RCheckBox) bindings[3]
                , (io.common.widget.roundview.RCheckBox) bindings[4]
                , (io.common.widget.roundview.RCheckBox) bindings[5]
                , (io.common.widget.roundview.RCheckBox) bindings[6]
                , (io.common.widget.roundview.RCheckBox) bindings[7]
                , (com.google.android.flexbox.FlexboxLayout) bindings[13]
                , (android.widget.TextView) bindings[18]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (android.widget.TextView) bindings[21]
                , (com.dalvario.vivi.widget.TitleBar) bindings[9]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[8];
        this.statusText.setTag(null);
        // Each reason checkbox gets a distinct string tag in place of its binding tag, so the
        // single shared listener can read which box fired through getTag().
        this.checkBoxOne.setTag("1");
        this.checkBoxTwo.setTag("2");
        this.checkBoxThree.setTag("3");
        this.checkBoxFour.setTag("4");
        this.checkBoxFive.setTag("5");
        this.checkBoxSix.setTag("6");
        this.checkBoxZero.setTag("0");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks everything dirty; both update masks below, 0xd and 0xa, include it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the listener and 61 the model, the same ids their setters pass to
        // notifyPropertyChanged; other ids return false.
        if (6 == variableId) {
            setCheckedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        } else if (61 == variableId) {
            setModel((app.viewmodel.ReportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener) {
        this.mCheckedListener = checkedListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable ReportViewModel model) {
        // Moves the slot-0 registration from the old model to this one before storing it, so
        // callbacks from a replaced model stop marking this binding dirty.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((app.viewmodel.ReportViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModel(ReportViewModel Model, int fieldId) {
        // Field id 0 means all properties changed and marks the whole model dirty (0x1); id 10 is
        // the description property (0x4). Returning true tells the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids of the model do not affect this layout, so they cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a setter during this bind start
        // another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CompoundButton.OnCheckedChangeListener checkedListener = mCheckedListener;
        ReportViewModel model = mModel;
        java.lang.String modelGetDescription = null;
        java.lang.String descriptionLimitValue = null;

        // 0xd covers a replaced model, a changed description or full invalidation. With a null
        // model the description stays null before its length is taken.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                modelGetDescription = model.getDescription();
            }

            // Builds the counter text; for example, a 12-character description gives "12/30".
            descriptionLimitValue = (com.blankj.utilcode.util.StringUtils.length(modelGetDescription)) + ("/30");
        }
        // 0xa covers a replaced listener or full invalidation; a null listener removes the
        // existing one from every checkbox.
        if ((dirtyFlags & 0xaL) != 0) {
            this.checkBoxOne.setOnCheckedChangeListener(checkedListener);
            this.checkBoxTwo.setOnCheckedChangeListener(checkedListener);
            this.checkBoxThree.setOnCheckedChangeListener(checkedListener);
            this.checkBoxFour.setOnCheckedChangeListener(checkedListener);
            this.checkBoxFive.setOnCheckedChangeListener(checkedListener);
            this.checkBoxSix.setOnCheckedChangeListener(checkedListener);
            this.checkBoxZero.setOnCheckedChangeListener(checkedListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // statusText is the tagged slot-8 view, held only by this class rather than the base.
            TextViewBindingAdapter.setText(this.statusText, descriptionLimitValue);
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): checkedListener
        flag 2 (0x4L): model.description
        flag 3 (0x8L): null
    flag mapping end*/
}
