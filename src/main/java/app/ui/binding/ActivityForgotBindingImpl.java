/*
 * Keeps the password, phone and code edit texts of the forgot-password screen in step with three
 * ObservableFields of a LoginViewModel. setViewModel or a field change sets a bit in dirtyFlags
 * under the object lock and requests a rebind. executeBindings takes and clears those bits,
 * re-reads the fields they cover, re-registers them in observer slots 0 to 2, and pushes their
 * text into the views. On a full rebind it also attaches the three InverseBindingListeners as text
 * watchers, so typing writes back into the same fields. Nothing is shown until a view model
 * arrives through setViewModel or setVariable.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.lite.R;

/**
 * Binds the three forgot-password edit texts to LoginViewModel ObservableFields both ways: setText pushes
 * values in, and inverse listeners write edits back.
 */
public class ActivityForgotBindingImpl extends LoginBinding {

    /**
     * No included layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 4 to 16 of the bindings array; slot 0 is the root and slots 1 to 3
     * are the three bound edit texts.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.space_top, 4);
        viewsWithIds.put(R.id.guide_start, 5);
        viewsWithIds.put(R.id.title_text, 6);
        viewsWithIds.put(R.id.areaCode, 7);
        viewsWithIds.put(R.id.view, 8);
        viewsWithIds.put(R.id.view_tel_line, 9);
        viewsWithIds.put(R.id.code_text, 10);
        viewsWithIds.put(R.id.vertical_line, 11);
        viewsWithIds.put(R.id.send_code, 12);
        viewsWithIds.put(R.id.view_code_line, 13);
        viewsWithIds.put(R.id.pwd_title_text, 14);
        viewsWithIds.put(R.id.view_pwd_line, 15);
        viewsWithIds.put(R.id.login, 16);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Bits: 0x1 password, 0x2 phone, 0x4 code, 0x8 view model, 0x10 full rebind. The start value
     * -1 has every bit set, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows it to 0x10.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings scans the root and fills 17 slots, one more than the highest slot 16 used in
     * viewsWithIds.
     */
    public ActivityForgotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    public ActivityForgotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches observer slots 0 to 3 handled in onFieldChange. Each
        // view is cast from its slot and passed in the parent constructor's parameter order, so
        // slot numbers here must agree with viewsWithIds.
        super(bindingComponent, root, 4, (com.dalvario.vivi.widget.AreaView) bindings[7], (android.widget.EditText) bindings[2], (io.common.widget.roundview.RTextView) bindings[10], (androidx.constraintlayout.widget.Guideline) bindings[5], (android.widget.TextView) bindings[16], (android.widget.EditText) bindings[3], (android.widget.EditText) bindings[1], (io.common.widget.roundview.RTextView) bindings[14], (com.dalvario.vivi.widget.SendCodeView) bindings[12], (android.widget.Space) bindings[4], (io.common.widget.roundview.RTextView) bindings[6], (android.view.View) bindings[11], (android.view.View) bindings[8], (android.view.View) bindings[13], (android.view.View) bindings[15], (android.view.View) bindings[9]);
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // tag use.
        codeEdit.setTag(null);
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        pwdEdit.setTag(null);
        phoneEdit.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind with flag 0x10.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 61 is the view model's variable id, the same id notified in setViewModel; any other id
        // stores nothing and returns false.
        if (61 == variableId) {
            setViewModel((app.viewmodel.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.LoginViewModel viewModel) {
        // Registering in slot 3 first drops the listener on any previous view model and routes the
        // new one's change events to onViewModelChange; a null model just unregisters.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 is in all three field masks of executeBindings, so the next pass re-reads
            // password, phone and code from the new model.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onPwdChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onPhoneChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onCodeChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onViewModelChange((app.viewmodel.LoginViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * fieldId 0 is the whole-object id that ObservableField reports from set. Any other property
     * id is ignored, and no rebind follows.
     */
    public final boolean onPwdChange(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onPwdChange for the phone field, which marks bit 0x2.
     */
    public final boolean onPhoneChange(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onPwdChange for the code field, which marks bit 0x4.
     */
    public final boolean onCodeChange(androidx.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change of the view model marks 0x8, which re-reads all three fields.
     */
    public final boolean onViewModelChange(app.viewmodel.LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.viewmodel.LoginViewModel viewModel = this.viewModel;
        // These stay null when the view model or a field is missing, and null is then pushed as
        // the text.
        java.lang.String viewModelCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
        java.lang.String viewModelPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPhoneGet = null;

        // 0x10 marks a full rebind; each field flag is combined with it and with the view model flag 0x8
        if ((dirtyFlags & 0x1fL) != 0) {
            // Worked case: a phone edit sets only 0x2. 0x2 & 0x19 and 0x2 & 0x1c are 0, while 0x2
            // & 0x1a is not, so only the phone field is re-read and only phoneEdit gets setText.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                // Registering even when the field is null removes the listener from the field read
                // last time, so a replaced field stops triggering rebinds.
                updateRegistration(0, viewModelPassword);

                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(1, viewModelPhone);

                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
                updateRegistration(2, viewModelCode);

                if (viewModelCode != null) {
                    viewModelCodeGet = viewModelCode.get();
                }
            }
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches. Text
        // that an inverse listener just wrote back therefore does not reset the cursor or loop.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, viewModelCodeGet);
        }
        // The watchers are attached only on a full rebind, once per invalidateAll. Each later text
        // change calls the matching listener's onChange.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwdEdit, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough: 0x10 is in every mask, so it covers any bits it
            // overwrites.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // InverseBindingListener implementations: write edited text back into the view model
    public InverseBindingListener codeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // codeEdit text is written to viewModel.getCode()
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEdit);
            boolean viewModelCodeJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelCode = null;
            app.viewmodel.LoginViewModel viewModel = ActivityForgotBindingImpl.this.viewModel;

            // With no view model or no code field, the typed text stays in the view but is not
            // stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {
                    // set() notifies slot 2, so onCodeChange marks 0x4 and a rebind follows, in
                    // which setText finds the same text and does nothing.
                    viewModelCode.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same flow as codeListener for the password field, whose set() reports through slot 0.
     */
    public InverseBindingListener pwdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pwdEdit text is written to viewModel.getPassword()
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pwdEdit);
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPasswordJavaLangObjectNull = false;
            app.viewmodel.LoginViewModel viewModel = ActivityForgotBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Same flow as codeListener for the phone field, whose set() reports through slot 1.
     */
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // phoneEdit text is written to viewModel.getPhone()
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEdit);
            boolean viewModelPhoneJavaLangObjectNull = false;
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            boolean viewModelJavaLangObjectNull = false;
            app.viewmodel.LoginViewModel viewModel = ActivityForgotBindingImpl.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {
                    viewModelPhone.set(callbackArg0);
                }
            }
        }
    };
}
