/*
 * Runs the settings screen. initData reads the cached user to set four switches and the cache-size
 * label, then registers this activity as the click and switch listener. The two callbacks send
 * each tap to another activity, to an in-place action or to a SettingViewModel call. initEvents
 * observes the view model's results. For do-not-disturb, onStateChanged shows a spinner when a
 * save starts, and the saveStatus observer later settles the switch and hides that spinner. The
 * view model is shared through a lazy property built on first use.
 */
package com.dalvario.vivi.activity;

import android.app.Dialog;
import android.os.Bundle;

import java.io.File;

public final class SettingActivity extends io.common.base.BaseBindingAdaptActivity<app.ui.binding.SettingsBinding> implements android.view.View.OnClickListener, io.common.widget.SwitchView.OnStateChangedListener {

    /**
     * Built on the first getValue from the activity's ViewModelStore and default factory, so the
     * same SettingViewModel instance is kept across configuration changes.
     */
    public final kotlin.Lazy viewModel;

    public SettingActivity() {
        super(com.dalvario.vivi.lite.R.layout.activity_setting);
        
        this.viewModel = new androidx.lifecycle.ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.viewmodel.SettingViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this));
    }

    public final app.viewmodel.SettingViewModel getViewModel() {
        return (app.viewmodel.SettingViewModel) viewModel.getValue();
    }

    @Override
    public void onStateChanged(io.common.widget.SwitchView view, boolean value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Each location-related switch passes itself, its own loading view and all three flags.
        // The flag for the switch that fired uses the new value, and the other two come from their
        // current states. For example, turning distance on while location is off and auto is on
        // sends (false, true, true).
        if (kotlin.jvm.internal.Intrinsics.areEqual(view, getBinding().locationBox)) {
            getViewModel().changeLocationState(getBinding().locationBox, getBinding().locationLoading, value, getBinding().distanceBox.isOpened(), getBinding().autoBox.isOpened());
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(view, getBinding().distanceBox)) {
            getViewModel().changeLocationState(getBinding().distanceBox, getBinding().distanceLoading, getBinding().locationBox.isOpened(), value, getBinding().autoBox.isOpened());
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(view, getBinding().autoBox)) {
            getViewModel().changeLocationState(getBinding().autoBox, getBinding().autoMatchLoading, getBinding().locationBox.isOpened(), getBinding().distanceBox.isOpened(), value);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(view, getBinding().thirdSwitch)) {
            // Turning do-not-disturb on asks for confirmation first; turning it off saves status
            // "1" at once.
            if (value) {
                final class ConfirmDoNotDisturb extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.content.DialogInterface, kotlin.Unit> {
                    public ConfirmDoNotDisturb() {
                        super(1);
                    }

                    @Override
                    public kotlin.Unit invoke(android.content.DialogInterface it) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                        // The dialog is dismissed before the spinner is shown and status "0" is
                        // saved; initData reads "0" back as the switch being on.
                        it.dismiss();
                        app.picker.util.ViewExtensionsKt.show(getBinding().thirdLoading);
                        getViewModel().saveChatStatus("0");
                        return kotlin.Unit.INSTANCE;
                    }
                }
                final class CancelDoNotDisturb extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.content.DialogInterface, kotlin.Unit> {
                    public CancelDoNotDisturb() {
                        super(1);
                    }

                    @Override
                    public kotlin.Unit invoke(android.content.DialogInterface it) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                        it.dismiss();
                        // Declining puts the switch back off, because nothing was saved.
                        getBinding().thirdSwitch.changeState(false);
                        return kotlin.Unit.INSTANCE;
                    }
                }
                // mask 26: parameters 1, 3 and 4 take their default values
                Dialog dialog = app.dialog.DialogManager.buildDialog(getSelf(), null, getString(com.dalvario.vivi.lite.R.string.do_not_disturb_silences), null, null,
                        new ConfirmDoNotDisturb(),
                        new CancelDoNotDisturb(), 26, null);
                if (dialog == null) {
                    return;
                }
                // Back presses and outside taps can't close the dialog, so it closes only through
                // one of the two callbacks and the switch is either saved or reset.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else {
                // The spinner stays until the saveStatus observer in initEvents hides it.
                app.picker.util.ViewExtensionsKt.show(getBinding().thirdLoading);
                getViewModel().saveChatStatus("1");
            }
        }
    }

    @Override
    public void onClick(android.view.View view) {
        // A null view gives a null id, which matches no branch and returns without launching
        // anything.
        Integer i = view == null ? null : view.getId();
        // Only the navigation branches set clazz. Every other branch returns before
        // launchActivity, so clazz is non-null when that call is reached.
        Class<? extends android.app.Activity> clazz = null;
        if (i != null && i == com.dalvario.vivi.lite.R.id.account) {
            clazz = AccountSecurityActivity.class;
        } else if (i != null && i == com.dalvario.vivi.lite.R.id.black) {
            clazz = BlackListActivity.class;
        } else if (i != null && i == com.dalvario.vivi.lite.R.id.about) {
            clazz = AboutUsActivity.class;
        } else if (i != null && i == com.dalvario.vivi.lite.R.id.logout) {
            // Logout runs only after the user confirms; the logoutSuccess observer then opens the
            // pre-login screen.
            final io.common.base.BaseActivity self = getSelf();
            final java.lang.String content = getString(com.dalvario.vivi.lite.R.string.log_out_tip);
            final java.lang.String string = getString(com.dalvario.vivi.lite.R.string.log_out);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.log_out)");
            final class ConfirmLogout extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.content.DialogInterface, kotlin.Unit> {
                public ConfirmLogout() {
                    super(1);
                }

                @Override
                public kotlin.Unit invoke(android.content.DialogInterface it) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    it.dismiss();
                    getViewModel().logout();
                    return kotlin.Unit.INSTANCE;
                }
            }
            // mask 82: parameters 1, 4 and 6 take their default values
            app.dialog.DialogManager.buildDialog(self, null, content, string, null,
                    new ConfirmLogout(), null, 82, null);
            return;
        } else if (i != null && i == com.dalvario.vivi.lite.R.id.update) {
            final class UpdateResult extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> {
                public UpdateResult() {
                    super(1);
                }

                @Override
                public kotlin.Unit invoke(java.lang.Boolean hasUpdate) {
                    // Only a false result gives feedback here, as a short toast.
                    if (!hasUpdate) {
                        com.blankj.utilcode.util.ToastUtils.showShort(getString(com.dalvario.vivi.lite.R.string.app_updatest));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            }
            new app.update.UpdateApp().checkUpdateWithCallback(getSelf(), new UpdateResult());
            return;
        } else if (i != null && i == com.dalvario.vivi.lite.R.id.clear_cache) {
            // After clearing, the size is measured again so the label shows what is left.
            // getExternalCacheDir can return null when shared storage is unavailable, and in that
            // case a null path is passed on.
            app.lib.util.io.FileUtil.clearDir(getExternalCacheDir());
            com.blankj.utilcode.util.ToastUtils.showShort(getString(com.dalvario.vivi.lite.R.string.clear_cache_success));
            File externalCacheDir = getExternalCacheDir();
            getBinding().fourthLabel.setText(getViewModel().formatFileSize(app.lib.util.io.FileUtil.getDirSize(externalCacheDir == null ? null : externalCacheDir.getAbsolutePath())));
            return;
        } else if (i == null || i != com.dalvario.vivi.lite.R.id.feedback) {
            return;
        } else {
            clazz = FeedbackActivity.class;
        }
        launchActivity(clazz);
    }

    @Override
    public void initData(Bundle state) {
        app.ui.binding.SettingsBinding binding = getBinding();
        // Every switch falls back to off when no user is loaded.
        com.dalvario.vivi.user.User user = app.session.UserManager.getOrLoadUser();
        java.lang.String city = user == null ? null : user.getCity();
        // Location is on when the city string contains ",n". For example, a city value of "x,n"
        // opens it, while "x" leaves it closed.
        binding.locationBox.setOpened(city == null ? false : kotlin.text.StringsKt.contains(city, ",n", false));
        com.dalvario.vivi.user.User user1 = app.session.UserManager.getOrLoadUser();
        // Distance is on only when showlocal is exactly "n".
        binding.distanceBox.setOpened(kotlin.jvm.internal.Intrinsics.areEqual(user1 == null ? null : user1.getShowlocal(), "n"));
        boolean doNotDisturb = false;
        // Do-not-disturb is shown on only for non-VIP users whose status is "0"; VIP users always
        // see it off, whatever their status.
        if (!app.session.UserManager.INSTANCE.isVip()) {
            com.dalvario.vivi.user.User user2 = app.session.UserManager.getOrLoadUser();
            if (kotlin.jvm.internal.Intrinsics.areEqual(user2 == null ? null : user2.getStatus(), "0")) {
                doNotDisturb = true;
            }
        }
        binding.thirdSwitch.setOpened(doNotDisturb);
        com.dalvario.vivi.user.User user3 = app.session.UserManager.getOrLoadUser();
        // Comparing the boxed flag with TRUE turns a missing user into false.
        binding.autoBox.setOpened(kotlin.jvm.internal.Intrinsics.areEqual(user3 == null ? null : java.lang.Boolean.valueOf(user3.getMatchAutoConfirm()), java.lang.Boolean.TRUE));
        File externalCacheDir = getExternalCacheDir();
        binding.fourthLabel.setText(getViewModel().formatFileSize(app.lib.util.io.FileUtil.getDirSize(externalCacheDir == null ? null : externalCacheDir.getAbsolutePath())));
        app.image.utils.ClickBinder.bind(binding.account, this);
        app.image.utils.ClickBinder.bind(binding.black, this);
        app.image.utils.ClickBinder.bind(binding.about, this);
        app.image.utils.ClickBinder.bind(binding.update, this);
        app.image.utils.ClickBinder.bind(binding.clearCache, this);
        app.image.utils.ClickBinder.bind(binding.logout, this);
        app.image.utils.ClickBinder.bind(binding.feedback, this);
        binding.locationBox.setOnStateChangedListener(this);
        binding.distanceBox.setOnStateChangedListener(this);
        binding.autoBox.setOnStateChangedListener(this);
        binding.thirdSwitch.setOnStateChangedListener(this);
    }

    @Override
    public void initEvents() {
        // A true result flips the do-not-disturb switch from its current state, and a false one
        // re-applies the current state. In both cases the spinner shown in onStateChanged is then
        // hidden.
        getViewModel().getSaveStatus().observe(this, bool -> {
            java.lang.Boolean it = (java.lang.Boolean) bool;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
            if (it) {
                getBinding().thirdSwitch.changeState(!getBinding().thirdSwitch.isOpened());
            } else {
                getBinding().thirdSwitch.changeState(getBinding().thirdSwitch.isOpened());
            }
            app.picker.util.ViewExtensionsKt.hide(getBinding().thirdLoading);
        });
        // The emitted value is ignored; any emission opens the pre-login screen.
        getViewModel().getLogoutSuccess().observe(this, bool -> {
            app.navigation.Navigator.openPreLogin(getSelf());
        });
        // Drives the activity's loading overlay from the view model's loading flag.
        getViewModel().getLoadingState().observe(this, bool -> {
            java.lang.Boolean it = (java.lang.Boolean) bool;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
            setLoadingVisible(it.booleanValue());
        });
    }
}
