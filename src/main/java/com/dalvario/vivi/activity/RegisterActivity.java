/*
 * Runs the registration screen with its own LoginViewModel instance bound to the form. The area
 * picker's country code and token are synced into the view model, as on the login screen. The
 * send-code button requires a non-blank phone. The login button asks the view model to add the
 * user and opens profile filling with the new user's name and avatar.
 */
package com.dalvario.vivi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.user.User;

import com.blankj.utilcode.util.ColorUtils;

import app.image.utils.ClickBinder;
import app.ui.binding.LoginFormBinding;
import app.viewmodel.LoginViewModel;

import java.util.Optional;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import io.common.base.BaseBindingAdaptActivity;

public final class RegisterActivity extends BaseBindingAdaptActivity<LoginFormBinding> implements View.OnClickListener {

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

    public RegisterActivity() {
        super(R.layout.activity_register);
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().sendCode) {
            CharSequence phone = getViewModel().getPhone().get();
            // A null or blank phone shows a toast and sends nothing.
            if (phone == null || StringsKt.isBlank(phone)) {
                ToastUtils.showShort(R.string.input_phone_number);
                return;
            }
            // The second argument is a fixed "1" passed to the send-code view along with the
            // phone.
            getBinding().sendCode.sendCode(getViewModel().getPhone().get(), "1");
        } else if (v == getBinding().loginButton) {
            // A null result from addUser does nothing. Otherwise the returned LiveData is observed
            // for this activity's lifecycle.
            Optional.ofNullable(getViewModel().addUser()).ifPresent(x -> x.observe(this, (Observer<User>) user -> {
                // finish only schedules the close, so the next line still launches
                // FillInfoActivity.
                finish();
                launchActivity(FillInfoActivity.class, BundleKt.bundleOf(
                        TuplesKt.to("name", user.getNickName()),
                        TuplesKt.to("head", user.getUserHeader())
                ));
            }));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getBinding().setViewModel(getViewModel());

        // Each field's divider takes the control color while focused and the literal grey
        // otherwise.
        getBinding().codeInput.setOnFocusChangeListener((v, hasFocus) -> getBinding().codeDivider.setBackgroundColor(hasFocus ? ColorUtils.getColor(R.color.control_color) : Color.parseColor("#D9D9D9")));

        getBinding().phoneInput.setOnFocusChangeListener((v, hasFocus) -> getBinding().phoneDivider.setBackgroundColor(hasFocus ? ColorUtils.getColor(R.color.control_color) : Color.parseColor("#D9D9D9")));

        getBinding().passwordInput.setOnFocusChangeListener((v, hasFocus) -> getBinding().passwordDivider.setBackgroundColor(hasFocus ? ColorUtils.getColor(R.color.control_color) : Color.parseColor("#D9D9D9")));

        getBinding().areaView.setOnAreaChangeListener(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String countryCode, String token) {
                getViewModel().setCountryCode(countryCode);
                getViewModel().setToken(token);
                return Unit.INSTANCE;
            }
        });
        // Seeds the view model from the picker's initial selection, so registering without
        // touching the picker still sends a country code and token.
        getViewModel().setCountryCode(getBinding().areaView.getAreaCode());
        getViewModel().setToken(getBinding().areaView.getLocale());

        ClickBinder.bind(getBinding().sendCode, this);
        ClickBinder.bind(getBinding().loginButton, this);
    }

    public final LoginViewModel getViewModel() {
        return viewModel.getValue();
    }
}
