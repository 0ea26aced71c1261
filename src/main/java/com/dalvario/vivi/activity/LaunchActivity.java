/*
 * Entry screen that decides where a launch goes once user data is loaded. initData stops early
 * unless this activity is the root of its task. Otherwise it makes the bars translucent, observes
 * LaunchViewModel's user data and asks it to load. Each emission calls openNextScreen, which
 * checks the user held by UserManager and opens the pre-login flow or the main screen before
 * finishing.
 */
package com.dalvario.vivi.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.dalvario.vivi.user.User;

import app.navigation.Navigator;
import app.session.UserManager;
import app.viewmodel.LaunchViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import io.common.base.BaseAdaptActivity;

public final class LaunchActivity extends BaseAdaptActivity {
    /**
     * Activity-scoped LaunchViewModel, created on the first getViewModel call.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LaunchViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = LaunchActivity.this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = LaunchActivity.this.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });

    public LaunchActivity() {
        super(0);
    }

    /**
     * The emitted user is ignored, because openNextScreen reads the user from UserManager itself.
     */
    public static final void onUserChanged(LaunchActivity launchActivity, User user) {
        Intrinsics.checkNotNullParameter(launchActivity, "this$0");
        launchActivity.openNextScreen();
    }

    public final LaunchViewModel getViewModel() {
        return (LaunchViewModel) this.viewModel.getValue();
    }

    @Override
    public void initData(Bundle bundle) {
        // When this activity is started on top of an existing task, it finishes at once. The
        // current screen stays in place and nothing is loaded.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getViewModel().getUserData().observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                LaunchActivity.onUserChanged(LaunchActivity.this, (User) obj);
            }
        });
        getViewModel().loadUserData();
    }

    public final void openNextScreen() {
        UserManager userManager = UserManager.INSTANCE;
        // A null user, or one that isUserComplete rejects, goes to pre-login. Only a complete user
        // opens the main screen, with a null bundle.
        if (UserManager.getOrLoadUser() == null || !userManager.isUserComplete(UserManager.getOrLoadUser())) {
            Navigator.openPreLogin(getSelf());
        } else {
            Navigator.openMainWithBundle(null);
        }
        // Finishes in both branches so that the launch screen does not stay on the back stack.
        finish();
    }
}
