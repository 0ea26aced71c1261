/*
 * Two-way binding for a login form: three edit texts mirror the view model's code, password and
 * phone ObservableFields, and three inverse listeners copy typed text back into them. Changes
 * arrive through onFieldChange, which sets one dirty bit per field or one for the view model.
 * executeBindings takes the bits under the lock, re-registers the fields it reads and rewrites
 * only the edit texts whose masks match. The 0x10 bit from invalidateAll also attaches the text
 * watchers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.LoginViewModel;

import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.widget.AreaView;
import com.dalvario.vivi.widget.SendCodeView;

import io.common.widget.roundview.RTextView;

/**
 * Two-way binding for the register form's three edit texts. Slot 0 is viewModel.getPassword(), slot 1
 * is getPhone(), slot 2 is getCode(), and slot 3 is the view model itself.
 */
public class LoginBindingImpl extends LoginFormBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Thirteen views found by id take slots 4 to 16. Slots 1 to 3 are the three edit texts,
        // found by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.space_top, 4);
        sViewsWithIds.put(R.id.guide_start, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.areaCode, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.view_tel_line, 9);
        sViewsWithIds.put(R.id.code_text, 10);
        sViewsWithIds.put(R.id.vertical_line, 11);
        sViewsWithIds.put(R.id.send_code, 12);
        sViewsWithIds.put(R.id.view_code_line, 13);
        sViewsWithIds.put(R.id.pwd_title_text, 14);
        sViewsWithIds.put(R.id.view_pwd_line, 15);
        sViewsWithIds.put(R.id.login, 16);
    }
    @NonNull
    public final LinearLayout rootLayout;
    // Writes the text of codeInput back into viewModel.code
    public InverseBindingListener codeListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Stores the text only when both the view model and its code field are non-null;
            // otherwise the typed text is dropped.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelCode1 = viewModel.getCode();
                if (viewModelCode1 != null) {
                    viewModelCode1.set(callbackArg_0);
                }
            }
        }
    };
    // Writes the text of passwordInput back into viewModel.password
    public InverseBindingListener pwdListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Uses the same null guards as codeListener, so without a view model the password text
            // is not stored.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword1 = viewModel.getPassword();
                if (viewModelPassword1 != null) {
                    viewModelPassword1.set(callbackArg_0);
                }
            }
        }
    };
    // Writes the text of phoneInput back into viewModel.phone
    public InverseBindingListener phoneListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Uses the same null guards for the phone field.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhone1 = viewModel.getPhone();
                if (viewModelPhone1 != null) {
                    viewModelPhone1.set(callbackArg_0);
                }
            }
        }
    };
    // 0x1: viewModel.password, 0x2: viewModel.phone, 0x4: viewModel.code, 0x8: viewModel, 0x10: initial bind
    public long mDirtyFlags = -1;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots are mapped: the root, the three tagged edit texts and the thirteen
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, 0 to 3, that onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (AreaView) bindings[7]
            , (EditText) bindings[2]
            , (RTextView) bindings[10]
            , (Guideline) bindings[5]
            , (TextView) bindings[16]
            , (EditText) bindings[3]
            , (EditText) bindings[1]
            , (RTextView) bindings[14]
            , (SendCodeView) bindings[12]
            , (Space) bindings[4]
            , (RTextView) bindings[6]
            , (View) bindings[11]
            , (View) bindings[8]
            , (View) bindings[13]
            , (View) bindings[15]
            , (View) bindings[9]
            );
        // Clears the tags on the four views mapBindings matched by tag: the three edit texts and
        // the root.
        this.codeInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every field mask in executeBindings (0x19, 0x1a, 0x1c), so this
                // refreshes all three edit texts and reattaches the watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 61, the id setViewModel reports, is accepted; any other id returns false.
        if (61 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Registers the new view model in slot 3 before storing it, so its whole-object
        // notifications reach onViewModelChange. Passing null unregisters the old one.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three field masks, so a new view model refreshes every edit text and
            // re-registers slots 0 to 2 on its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets the bit for the field registered in that slot: slot 0 sets 0x1, 1 sets
        // 0x2, 2 sets 0x4 and 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onPwdChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onPhoneChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onCodeChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onViewModelChange((LoginViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onPwdChange(ObservableField<String> Pwd, int fieldId) {
        // Only field id 0, which ObservableField uses for value changes, sets the bit. Other ids
        // return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPhoneChange(ObservableField<String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCodeChange(ObservableField<String> Code, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(LoginViewModel ViewModel, int fieldId) {
        // Field id 0 is the view model's whole-object change. Such a notification marks all three
        // fields for re-reading through 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means changes that arrive during this
            // bind set fresh bits for the next bind instead of being lost.
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        String viewModelPasswordGet1;
        String viewModelPhoneGet1;
        String viewModelCodeGet1;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 = 0x1 | 0x8 | 0x10, meaning the password field changed, the view model was
            // replaced, or a full invalidation occurred.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelPassword2 = viewModel != null ? viewModel.getPassword() : null;
                // Moves slot 0 onto whatever field object getPassword returns now; a null field
                // leaves the slot unregistered.
                updateRegistration(0, viewModelPassword2);
                viewModelPasswordGet1 = viewModelPassword2 != null ? viewModelPassword2.get() : null;
            } else {
                viewModelPasswordGet1 = null;
            }
            // 0x1a and 0x1c follow the same pattern for the phone (0x2) and code (0x4) fields.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelPhone2 = viewModel != null ? viewModel.getPhone() : null;
                updateRegistration(1, viewModelPhone2);
                viewModelPhoneGet1 = viewModelPhone2 != null ? viewModelPhone2.get() : null;
            } else {
                viewModelPhoneGet1 = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> viewModelCode = viewModel != null ? viewModel.getCode() : null;
                updateRegistration(2, viewModelCode);
                viewModelCodeGet1 = viewModelCode != null ? viewModelCode.get() : null;
            } else {
                viewModelCodeGet1 = null;
            }
        } else {
            viewModelCodeGet1 = null;
            viewModelPasswordGet1 = null;
            viewModelPhoneGet1 = null;
        }
        // codeInput shows getCode(), passwordInput shows getPassword() and phoneInput shows
        // getPhone(), mirroring the three inverse listeners. Change both sides together or the
        // edits will write into a different field than they display.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGet1);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Text watchers are attached only when 0x10 is set, not on field or view-model
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, pwdListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet1);
        }
        // For example, typing in phoneInput stores the text in the phone field, which notifies
        // slot 1, and onPhoneChange sets 0x2. The next bind then matches only 0x1a, so phoneInput
        // alone is rewritten, with text it already shows.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGet1);
        }
    }
}
