/*
 * Base fragment that registers itself in FragmentStack on create and observes its own lifecycle.
 * On destroy it leaves the stack and hides the soft keyboard. Once the view exists, it can pad the
 * top by the status-bar height, then calls beforeInit and then initViews. It applies a dark or
 * light status bar on every resume and whenever it is shown again. When backCallbackEnabled is
 * set, a lazily built callback routes back presses to onBackPressed, which removes the fragment by
 * default. It also offers loading-dialog helpers and activity launches, one of which returns
 * results through an event bus keyed by a random request code.
 */
package app.ui.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import com.dalvario.vivi.lite.R;
import app.dialog.TipDialogManager;
import app.picker.util.AppExtensionsKt;
import app.image.utils.WindowUtils;

import io.common.base.FragmentLifecycleCallback;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BaseFragment extends Fragment {
    public final int layoutRes;
    public final boolean applyStatusBarPadding;
    /**
     * Controls three things: whether onAttach registers the back callback, the callback's initial
     * enabled state, and whether onHiddenChanged toggles it.
     */
    public final boolean backCallbackEnabled;
    public final Lazy backCallbackLazy$delegate;

    public BaseFragment(int layoutRes, boolean applyStatusBarPadding, boolean backCallbackEnabled) {
        this.layoutRes = layoutRes;
        this.applyStatusBarPadding = applyStatusBarPadding;
        this.backCallbackEnabled = backCallbackEnabled;
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "javaClass.simpleName");
        this.simpleClassName = simpleName;
        // Only the lazy is set up here; the callback object is built on the first getBackCallback.
        this.backCallbackLazy$delegate = LazyKt.lazy(new BackCallbackFactory());
    }

    // Kotlin default-argument bridge for showLoading
    public static void showLoadingDefault(BaseFragment fragment, String title, int mask, Object marker) {
        // A non-null marker always throws. Bit 1 of mask replaces title with the loading string,
        // so mask 1 ignores whatever title was passed.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
        } else {
            if ((mask & 1) != 0) {
                title = fragment.getString(R.string.loading);
                Intrinsics.checkNotNullExpressionValue(title, "fun showLoadingDialog(title: String = getString(R.string.loading)) {\n        LoadingDialogManager.createCommonLoadingDialog(context, title)\n    }");
            }

            fragment.showLoading(title);
        }
    }

    // Kotlin default-argument bridge for launchActivity
    public static void launchActivityDefault(BaseFragment fragment, Class clazz, Bundle bundle, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startActivity");
        } else {
            // Bit 2 of mask discards the bundle. For example, mask 2 launches with no extras even
            // if a bundle was passed.
            if ((mask & 2) != 0) {
                bundle = null;
            }

            fragment.launchActivity(clazz, bundle);
        }
    }

    public final BackPressedCallback getBackCallback() {
        return (BackPressedCallback) this.backCallbackLazy$delegate.getValue();
    }


    public final void dismissLoading() {
        TipDialogManager.INSTANCE.dismiss();
    }

    public abstract void initViews(Bundle savedInstanceState);

    public void beforeInit() {
    }


    public final String simpleClassName;

    public boolean isDarkStatusBar() {
        return true;
    }

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Registering with this fragment as LifecycleOwner means the dispatcher uses the callback
        // only while the fragment is started and drops it when the fragment is destroyed.
        if (this.backCallbackEnabled) {
            ComponentActivity activity = this.getActivity();
            if (activity != null) {
                OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                if (dispatcher != null) {
                    dispatcher.addCallback(this, this.getBackCallback());
                }
            }
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with FragmentStack.remove in onDestroy, so the stack holds the fragments that
        // have been created and not yet destroyed.
        FragmentStack.push(this);
        this.getLifecycle().addObserver(new FragmentLifecycleCallback(this));
    }

    public void onDestroy() {
        super.onDestroy();
        FragmentStack.remove(this);
        // Skipped when already detached from an activity.
        FragmentActivity activity = this.getActivity();
        if (activity != null)
            KeyboardUtils.hideSoftInput(activity);

    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Disabling the callback while hidden stops a hidden fragment from taking back presses
        // meant for the visible one.
        if (backCallbackEnabled)
            this.getBackCallback().setEnabled(!hidden);
        if (!hidden) {
            //设置状态栏颜色
            if (isDarkStatusBar()) {
                WindowUtils.setDarkStatusBar(getActivity());

            } else {
                WindowUtils.setLightStatusBar(getActivity());
            }

        }

    }

    public void onResume() {
        super.onResume();
        if (isDarkStatusBar()) {
            WindowUtils.setDarkStatusBar(getActivity());

        } else {
            WindowUtils.setLightStatusBar(getActivity());
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (this.applyStatusBarPadding) {
            // Adds the status-bar height to whatever top padding the layout already has.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + AppExtensionsKt.getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }

        // beforeInit always runs before initViews, each time a view is created.
        this.beforeInit();
        this.initViews(savedInstanceState);
    }

    public void onBackPressed() {
        // Default back action; subclasses override it to change what the callback does.
        FragmentUtils.remove(this);
    }

    public final void showLoading() {
        showLoading(getString(R.string.loading));
    }

    public final void showLoading(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // Uses the current context, which can be null once the fragment is detached.
        TipDialogManager.INSTANCE.show(this.getContext(), title);
    }

    public final void launchActivity(Class<?> clazz, Bundle bundle) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Every failure, including a fragment that is not attached, is printed and not rethrown,
        // so the caller gets no signal that nothing started.
        try {
            Intent intent = new Intent(this.getContext(), clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public final LiveData<Bundle> startActivityForLiveResult(Class<?> clazz, Bundle bundle) {
        final MutableLiveData<Bundle> data = new MutableLiveData<>();
        // A fresh UUID for each call ties this observer to the result of this one launch.
        String key = UUID.randomUUID().toString();
        Bundle bundle2 = bundle;
        if (bundle != null) {
            // A bundle passed by the caller is changed in place by adding the request code.
            // Without one, a new bundle carrying only the code is used.
            bundle.putString("activityRequestCode", key);
        }

        if (bundle2 == null) {
            bundle2 = new Bundle();
            bundle2.putString("activityRequestCode", key);
        }

        // The started activity posts its result under the request code
        LiveEventBus.get(key, Bundle.class).observe(this, (result) -> postResult(data, result));
        this.launchActivity(clazz, bundle2);
        return data;
    }

    public static final void postResult(MutableLiveData resultLiveData, Bundle bundle) {
        Intrinsics.checkNotNullParameter(resultLiveData, "$resultLiveData");
        // postValue hands the result to the main thread. A null result becomes an empty bundle, so
        // observers never receive null.
        resultLiveData.postValue(bundle != null ? bundle : BundleKt.bundleOf());
    }

    protected final class BackCallbackFactory extends Lambda implements Function0 {
        public final BackPressedCallback invoke() {
            // Starts enabled only when backCallbackEnabled. Handling the press runs onBackPressed
            // (by default removing this fragment) and stops it reaching the activity.
            BackPressedCallback callback = new BackPressedCallback(BaseFragment.this.backCallbackEnabled, new BackCallbackAction(BaseFragment.this));
            return callback;
        }

        BackCallbackFactory() {
            super(0);
        }

        /**
         * Holds the fragment and calls its onBackPressed, so any subclass override is what runs.
         */
        protected final class BackCallbackAction extends Lambda implements Function0 {
            public final BaseFragment fragment;

            public Object invoke() {
                this.onBackPressedAction();
                return Unit.INSTANCE;
            }

            public final void onBackPressedAction() {
                this.fragment.onBackPressed();
            }

            public BackCallbackAction(BaseFragment fragment) {
                super(0);
                this.fragment = fragment;
            }
        }
    }

}
