/*
 * Runs the login screen, holding phone, password, country code and token in a LoginViewModel bound
 * to the layout. On start it loads any saved account, syncs the country code and token from the
 * area picker, and shows an account suggestion popup while the phone field has focus. Picking a
 * suggestion fills the area, phone and password fields. When the view model publishes user data, a
 * complete user goes to the main screen and every activity is finished; otherwise the
 * profile-filling screen opens. The header label and hint text open the register and
 * forgot-password screens.
 */
package com.dalvario.vivi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.dalvario.vivi.database.manager.AreaDatabaseManager;
import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.user.User;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import app.image.utils.ClickBinder;
import app.login.widget.AccountSuggestPopup;
import app.model.LoginRequest;
import app.navigation.Navigator;
import app.session.UserManager;
import app.ui.binding.BaseAreaBinding;
import app.ui.lifecycle.ActivityStack;
import app.viewmodel.LoginViewModel;

import java.util.Optional;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import io.common.base.BaseActivity;
import io.common.base.BaseBindingAdaptActivity;

public final class LoginActivity extends BaseBindingAdaptActivity<BaseAreaBinding> implements View.OnClickListener {

    /**
     * Scoped to this activity's ViewModelStore with the default factory. It is built on the first
     * getViewModel call and survives configuration changes. RegisterActivity gets its own
     * instance, not this one.
     */
    public final Lazy<LoginViewModel> viewModel = new ViewModelLazy<LoginViewModel>(
            Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new Function0<ViewModelStore>() {
                @Override
                public ViewModelStore invoke() {
                    return getViewModelStore();
                }
            },
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public ViewModelProvider.Factory invoke() {
                    return getDefaultViewModelProviderFactory();
                }
            });

    /**
     * Built on the first getPhoneHelper call and anchored to phoneInput, so it needs the binding
     * to exist by then.
     */
    public final Lazy<AccountSuggestPopup> phoneHelper = LazyKt.lazy(new Function0<AccountSuggestPopup>() {
        @Override
        public AccountSuggestPopup invoke() {
            AccountSuggestPopup helper = new AccountSuggestPopup(LoginActivity.this, getBinding().phoneInput);
            helper.setOnSelected(new Function1<LoginRequest, Unit>() {
                @Override
                public Unit invoke(LoginRequest request) {
                    // A suggestion without a non-blank area code leaves the current area
                    // selection, country code and token unchanged. Only the account and password
                    // are copied.
                    if (request.getAreaCode() != null && !StringsKt.isBlank(request.getAreaCode())) {
                        // Looks up the area row for the suggestion's locale in the local area
                        // database and shows it in the picker.
                        getBinding().areaView.setAreaCode(AreaDatabaseManager.Companion.getInstance().countryAreaDao().queryAreaBySimplify(request.getLocale()));
                        // Strips every plus sign, so "+86" becomes "86". A null code becomes "".
                        getViewModel().setCountryCode(Optional.ofNullable(request.getAreaCode()).map(i -> i.replace("+", "")).orElse(""));
                        getViewModel().setToken(Optional.ofNullable(request.getLocale()).orElse(""));
                    }
                    getViewModel().getPhone().set(request.getAccount());
                    getViewModel().getPassword().set(request.getPassword());
                    // Applies the pending binding changes now, so the filled phone and password
                    // appear before the keyboard is hidden.
                    getBinding().executePendingBindings();
                    KeyboardUtils.hideSoftInput(LoginActivity.this);
                    return Unit.INSTANCE;
                }
            });
            return helper;
        }
    });

    public LoginActivity() {
        super(R.layout.activity_login);
    }

    /**
     * Only headerLabel and hintText lead anywhere; clicks from any other view return without
     * action.
     */
    @Override
    public void onClick(View v) {
        Class<?> target;
        if (v == getBinding().headerLabel) {
            target = RegisterActivity.class;
        } else if (v == getBinding().hintText) {
            target = ForgotActivity.class;
        } else {
            return;
        }
        // launches without extras, leaving the bundle at its default
        launchActivity(target);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getViewModel().loadSavedAccount();
        // Binds the view model to the layout after the saved account is requested.
        getBinding().setAreaSelection(getViewModel());

        // Focusing the password field only forces the popup helper to be created; losing focus
        // dismisses it.
        getBinding().passwordInput.setOnFocusChangeListener((v, hasFocus) -> {
            // The divider takes the control color while the password field is focused and the
            // literal grey otherwise.
            getBinding().middleDivider.setBackgroundColor(hasFocus ? ColorUtils.getColor(R.color.control_color) : Color.parseColor("#D9D9D9"));
            if (hasFocus) {
                getPhoneHelper();
            } else {
                getPhoneHelper().dismissIfShowing();
            }
        });
        getBinding().phoneInput.setOnFocusChangeListener((v, hasFocus) -> {
            getBinding().bottomDivider.setBackgroundColor(hasFocus ? ColorUtils.getColor(R.color.control_color) : Color.parseColor("#D9D9D9"));
            // Defers showing or dismissing the popup to a later message-loop pass instead of doing
            // it inside the focus callback.
            v.post(() -> {
                if (hasFocus) {
                    getPhoneHelper().show();
                } else {
                    getPhoneHelper().dismissIfShowing();
                }
            });
        });
        // Each picker change writes both values, keeping them paired as in the initial sync below.
        getBinding().areaView.setOnAreaChangeListener(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String countryCode, String token) {
                getViewModel().setCountryCode(countryCode);
                getViewModel().setToken(token);
                return Unit.INSTANCE;
            }
        });
        // Seeds the view model from the picker's initial selection, so logging in without touching
        // the picker still sends a country code and token.
        getViewModel().setCountryCode(getBinding().areaView.getAreaCode());
        getViewModel().setToken(getBinding().areaView.getLocale());

        ClickBinder.bind(getBinding().headerLabel, this);
        ClickBinder.bind(getBinding().hintText, this);
    }

    @Override
    public void initEvents() {
        getViewModel().getUserData().observe(this, user -> {
            if (UserManager.INSTANCE.isUserComplete(user)) {
                hideLoading();
                Navigator.openMain();
                // Clears the whole activity stack after opening the main screen, so Back cannot
                // return to login.
                ActivityStack.finishAll();
            } else {
                // Any null user or field is passed as "", so a null user opens the screen with
                // four empty values.
                FillInfoActivity.starter.start(Optional.ofNullable(user).map(User::getNickName).orElse(""),
                        Optional.ofNullable(user).map(User::getUserHeader).orElse(""),
                        Optional.ofNullable(user).map(User::getSex).orElse(""),
                        Optional.ofNullable(user).map(User::getAge).orElse(""));
            }
        });
        getViewModel().getLoginInfo().observe(this, request -> {
            // Only the area picker reacts to login info, and only when the area code is non-blank.
            if (request.getAreaCode() != null && !StringsKt.isBlank(request.getAreaCode())) {
                getBinding().areaView.setAreaCode(AreaDatabaseManager.Companion.getInstance().countryAreaDao().queryAreaBySimplify(request.getLocale()));
            }
        });
    }

    /**
     * The first call creates and configures the popup; later calls return the same instance.
     */
    public final AccountSuggestPopup getPhoneHelper() {
        return phoneHelper.getValue();
    }

    public final LoginViewModel getViewModel() {
        return viewModel.getValue();
    }
}
