/*
 * Binds a login form to a LoginViewModel with two-way text binding: the view model's password and
 * phone ObservableFields fill passwordInput and phoneInput, and edits in those inputs are written
 * back through two InverseBindingListeners. setAreaSelection stores the view model and registers
 * it in slot 2, while executeBindings registers the two fields in slots 0 and 1, so a change in
 * any of them reaches onFieldChange and sets its dirty bit. Clicking titleText calls login on the
 * current view model. The listeners and watchers are installed only on a pass that carries
 * invalidateAll's 0x8 bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.widget.AreaView;
import com.dalvario.vivi.widget.TitleBar;

import app.ui.listener.ItemClickListener;
import app.viewmodel.LoginViewModel;
import io.common.widget.roundview.RTextView;

public class RegisterBinding extends BaseAreaBinding implements ItemClickListener.OnItemClickListener {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 4 to 14 are found by id; slots 0 to 3 come from tagged views, with slot 0 holding
        // the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 4);
        sViewsWithIds.put(R.id.space_top, 5);
        sViewsWithIds.put(R.id.guide_start, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.areaCode, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.view_tel_line, 10);
        sViewsWithIds.put(R.id.pwd_title_text, 11);
        sViewsWithIds.put(R.id.view_pwd_line, 12);
        sViewsWithIds.put(R.id.account_registration, 13);
        sViewsWithIds.put(R.id.forget_password, 14);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener backClickListener;
    /**
     * Installed on passwordInput by executeBindings. Setting the field notifies slot 0, so the
     * next pass re-reads the password and calls setText; the library skips that call when the text
     * is already equal, so no loop arises.
     */
    public InverseBindingListener accountWatcher = new InverseBindingListener() {

        // Copies the passwordInput text into viewModel.password. The edit is dropped when the view
        // model or its password field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            java.lang.String areaConmitCount = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel
            LoginViewModel viewModel = area;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            if (viewModelJavaLangObjectNull) {



                // viewModel.password
                androidx.databinding.ObservableField<java.lang.String> viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.set(((java.lang.String) (areaConmitCount)));
                }
            }
        }
    };
    /**
     * Installed on phoneInput; it copies the input's text into viewModel.phone the same way and
     * drops the edit when the view model or its phone field is null. The set then comes back
     * through slot 1 as bit 0x2.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            java.lang.String areadetailedInfoAreaAddr = TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel
            LoginViewModel viewModel = area;
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;

            if (viewModelJavaLangObjectNull) {



                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (areadetailedInfoAreaAddr)));
                }
            }
        }
    };
    /**
     * The bits are 0x1 for a password field change, 0x2 for a phone field change, 0x4 for a view
     * model that was set or changed, and 0x8 for a full rebind; the value is -1 until the
     * constructor's invalidateAll sets 0x8.
     */
    public long dirtyFlags = -1;

    public RegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[13]
                , (AreaView) bindings[8]
                , (TextView) bindings[14]
                , (Guideline) bindings[6]
                , (TextView) bindings[3]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (RTextView) bindings[11]
                , (Space) bindings[5]
                , (RTextView) bindings[7]
                , (TitleBar) bindings[4]
                , (View) bindings[9]
                , (View) bindings[12]
                , (View) bindings[10]
        );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.phoneInput.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Both arguments are ignored, and a click with no view model set does nothing.
     */
    @Override
    public final void onItemClick(int childCount, View view) {
        // viewModel
        LoginViewModel viewModel = area;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);



        if (viewModelJavaLangObjectNull) {


            viewModel.login();
        }
    }

    @Override
    public void setAreaSelection(@Nullable LoginViewModel AreaSelection) {
        // Registering slot 2 first moves observation from the previous view model to this one, or
        // to none when this one is null, so its changes mark 0x4 from now on.
        updateRegistration(2, AreaSelection);
        this.area = AreaSelection;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // 61 is the variable id that setVariable routes here.
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a write-back during this pass sets
        // new bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = area;
        java.lang.String viewModelAbroadPhoneGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAbroadPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;

        if ((dirtyFlags & 0xfL) != 0) {



            // Mask 0xd covers a password change, a view model change or a full rebind.
            // Re-registering slot 0 on each such pass follows a view model swap to its new
            // password field; with no view model the slot is unregistered and the input gets null
            // text.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(0, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // Mask 0xe does the same for the phone field in slot 1.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelAbroadPhone = viewModel.getPhone();
                }
                updateRegistration(1, viewModelAbroadPhone);


                if (viewModelAbroadPhone != null) {
                    // read viewModel.phone.get()
                    viewModelAbroadPhoneGetValue = viewModelAbroadPhone.get();
                }
            }
        }
        // Only a full rebind installs the click listener and the two watchers; a later view model
        // swap keeps them, and they read area at the moment of each edit.
        if ((dirtyFlags & 0x8L) != 0) {

            this.titleText.setOnClickListener(backClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, accountWatcher);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, passwordWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelAbroadPhoneGetValue);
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the password field, 1 the phone
        // field and 2 the view model.
        switch (localFieldId) {
            case 0:
                return onChangeAccountField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangePasswordField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds viewModel.password; field id 0 marks 0x1 and returns true so a rebind follows,
     * and any other id is ignored.
     */
    public final boolean onChangeAccountField(androidx.databinding.ObservableField<java.lang.String> AccountField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds viewModel.phone; field id 0 marks 0x2.
     */
    public final boolean onChangePasswordField(androidx.databinding.ObservableField<java.lang.String> PasswordField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change with field id 0 marks 0x4, which makes the next pass re-read both fields.
     */
    public final boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 61 is accepted; other ids return false.
        if (61 == variableId) {
            setAreaSelection((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
