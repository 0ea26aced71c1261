/*
 * Drives a password reset screen that reuses LoginViewModel and the LoginBinding. initData binds
 * the view model and colours an underline view for each field on focus. It also keeps the view
 * model's country code and locale in step with the area picker, and routes the send-code and
 * submit views to onClick. Sending a code needs a non-blank phone. Submitting calls
 * updatePassword, and when a user arrives, onUserLoaded closes this screen and opens either the
 * main screen or FillInfoActivity.
 */
package com.dalvario.vivi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.blankj.utilcode.util.ToastUtils;
import com.dalvario.vivi.lite.R;
import com.dalvario.vivi.user.User;
import com.dalvario.vivi.widget.SendCodeView;

import com.blankj.utilcode.util.ColorUtils;
import app.ui.binding.LoginBinding;
import app.viewmodel.LoginViewModel;

import app.ui.lifecycle.ActivityStack;
import app.image.utils.ClickBinder;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import io.common.base.BaseActivity;
import io.common.base.BaseBindingAdaptActivity;

public final class ForgotActivity extends BaseBindingAdaptActivity<LoginBinding> implements View.OnClickListener {
    /**
     * Resolved lazily on the first getViewModel call, using this activity's ViewModelStore and
     * default factory.
     */
    public final Lazy viewModel;

    public ForgotActivity() {
        super(R.layout.activity_forgot);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ForgotActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }, new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory defaultViewModelProviderFactory = ForgotActivity.this.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        });
    }

    /**
     * A focused field gets the control_color resource, and an unfocused one reverts to the fixed
     * hex colour. The two sibling handlers below differ only in the view they paint.
     */
    public static final void onFocusChangeOne(ForgotActivity forgotActivity, View view, boolean z) {
        Intrinsics.checkNotNullParameter(forgotActivity, "this$0");
        forgotActivity.getBinding().guideStart.setBackgroundColor(z ? ColorUtils.getColor(R.color.control_color) : Color.parseColor("#D9D9D9"));
    }

    public static final void onFocusChangeThree(ForgotActivity forgotActivity, View view, boolean z) {
        Intrinsics.checkNotNullParameter(forgotActivity, "this$0");
        forgotActivity.getBinding().viewPwdLine.setBackgroundColor(z ? ColorUtils.getColor(R.color.control_color) : Color.parseColor("#D9D9D9"));
    }

    public static final void onFocusChangeTwo(ForgotActivity forgotActivity, View view, boolean z) {
        Intrinsics.checkNotNullParameter(forgotActivity, "this$0");
        forgotActivity.getBinding().spaceTop.setBackgroundColor(z ? ColorUtils.getColor(R.color.control_color) : Color.parseColor("#D9D9D9"));
    }

    /**
     * Static accessor that lets the anonymous area listener reach the view model.
     */
    public static final LoginViewModel viewModelOf(ForgotActivity forgotActivity) {
        return forgotActivity.getViewModel();
    }

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel.getValue();
    }

    @Override
    public void initData(Bundle bundle) {
        // Hands the view model to the layout binding so that expressions in the layout can use it.
        getBinding().setViewModel(getViewModel());
        // The password field colours guideStart, the phone field colours spaceTop, and the code
        // field colours viewPwdLine.
        getBinding().pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public final void onFocusChange(View view, boolean z) {
                ForgotActivity.onFocusChangeOne(ForgotActivity.this, view, z);
            }
        });
        getBinding().phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public final void onFocusChange(View view, boolean z) {
                ForgotActivity.onFocusChangeTwo(ForgotActivity.this, view, z);
            }
        });
        getBinding().codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override // android.view.View.OnFocusChangeListener
            public final void onFocusChange(View view, boolean z) {
                ForgotActivity.onFocusChangeThree(ForgotActivity.this, view, z);
            }
        });
        getBinding().areaView.setOnAreaChangeListener(new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String str, String str2) {
                onAreaChanged(str, str2);
                return Unit.INSTANCE;
            }

            // Receives the picked area code and locale. Every plus sign is removed before storing,
            // so "+44" is stored as "44". The locale is stored through setToken.
            public final void onAreaChanged(String code, String locale) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(locale, "locale");
                ForgotActivity.viewModelOf(ForgotActivity.this).setCountryCode(StringsKt.replace(code, "+", "", false));
                ForgotActivity.viewModelOf(ForgotActivity.this).setToken(locale);
            }
        });
        // Seeds the view model with the picker's current values, because the listener fires only
        // on a later change.
        getViewModel().setCountryCode(getBinding().areaView.getAreaCode());
        getViewModel().setToken(getBinding().areaView.getLocale());
        SendCodeView sendCodeView = getBinding().sendCodeView;
        Intrinsics.checkNotNullExpressionValue(sendCodeView, "mBinding.sendCode");
        // The send-code view and the codeText view both use this activity as click listener, and
        // onClick tells them apart by identity.
        ClickBinder.bind(sendCodeView, this);
        TextView textView = getBinding().codeText;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.login");
        ClickBinder.bind(textView, this);
    }

    /**
     * Runs when updatePassword's live data emits a user, and the activity finishes first in both
     * branches. A complete profile opens MainActivity and clears the activity stack. Otherwise
     * FillInfoActivity starts with the user's nickname, header, sex and age, each null replaced by
     * an empty string because Starter rejects nulls.
     */
    public static final void onUserLoaded(ForgotActivity forgotActivity, User user) {
        Intrinsics.checkNotNullParameter(forgotActivity, "this$0");
        forgotActivity.finish();
        if (forgotActivity.getViewModel().isUserComplete(user)) {
            forgotActivity.launchActivity(MainActivity.class);
            ActivityStack.finishAll();
            return;
        }
        FillInfoActivity.Starter starter = FillInfoActivity.starter;
        String nickName = user.getNickName();
        String name = nickName == null ? "" : nickName;
        String userHeader = user.getUserHeader();
        String head = userHeader == null ? "" : userHeader;
        String sex = user.getSex();
        String sexValue = sex == null ? "" : sex;
        String age = user.getAge();
        starter.start(name, head, sexValue, age != null ? age : "");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (Intrinsics.areEqual(v, getBinding().sendCodeView)) {
            String str = (String) getViewModel().getPhone().get();
            boolean z = false;
            // A null or whitespace-only phone shows a toast and sends nothing.
            if (str == null || StringsKt.isBlank(str)) {
                z = true;
            }
            if (z) {
                ToastUtils.showShort(R.string.input_phone_number);
                return;
            }
            SendCodeView sendCodeView = getBinding().sendCodeView;
            String str2 = (String) getViewModel().getPhone().get();
            Intrinsics.checkNotNull(str2);
            // The phone is read again here, and the not-null check relies on the blank test above.
            sendCodeView.sendCode(str2, "2");
        } else if (Intrinsics.areEqual(v, getBinding().codeText)) {
            // A null result leaves nothing to observe. Otherwise each emitted user goes to
            // onUserLoaded.
            LiveData<User> updatePassword = getViewModel().updatePassword();
            if (updatePassword != null) {
                updatePassword.observe(this, new Observer() {
                    @Override // androidx.lifecycle.Observer
                    public final void onChanged(Object obj) {
                        ForgotActivity.onUserLoaded(ForgotActivity.this, (User) obj);
                    }
                });
            }
        }
    }
}
