/*
 * Serves as the base for screens. onCreate applies the layout, the portrait lock and a transparent
 * status bar set dark or light by isImmersive, then passes the launch intent to handleIntent
 * before calling initEvents and initData. It also wraps loading-dialog display, plain launches and
 * a result channel built on LiveEventBus. launchForResult stores a random UUID under the extra
 * activityRequestCode and observes that UUID as a bus key; the launched screen's finishWithResult
 * posts its Bundle under the same key, and ResultObserver forwards it into the returned
 * SingleLiveEvent. The released flag keeps onDestroy from repeating a release already done in a
 * finishing onPause.
 */
package io.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.core.R;
import app.dialog.DialogManager;
import app.dialog.TipDialogManager;
import app.livedata.SingleLiveEvent;
import app.picker.util.AppExtensionsKt;
import app.image.utils.WindowUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import java.util.UUID;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Zero means setupLayout sets no content view, which leaves that step to the subclass.
     */
    public final int layoutId;
    public final String className;
    /**
     * Lazily yields this same instance; getSelf reads it to supply the Context for outgoing
     * Intents.
     */
    public final Lazy<BaseActivity> selfLazy;
    /**
     * Set once onRelease has run from onPause, so that onDestroy does not call it a second time.
     */
    public boolean released;

    {
        selfLazy = LazyKt.lazy(new Function0<BaseActivity>() {
            @Override
            public BaseActivity invoke() {
                return BaseActivity.this;
            }
        });
    }

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
        className = getClass().getSimpleName();
    }

    public void setupLayout() {
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /**
     * default portrait only
     */
    public boolean isPortraitOnly() {
        return true;
    }

    /**
     * the status bar is in dark state
     */
    public boolean isImmersive() {
        return true;
    }

    /**
     * Called last in onCreate, after the layout, the window setup, handleIntent and initEvents
     * have all run.
     */
    public abstract void initData(Bundle savedInstanceState);

    public void initEvents() {
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
        if (isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        KeyboardUtils.fixSoftInputLeaks(this);
        WindowUtils.setTransparentStatusBar(this);
        if (isImmersive()) {
            WindowUtils.setDarkStatusBar(this);
        } else {
            WindowUtils.setLightStatusBar(this);
        }
        // The intent is routed before initEvents and initData, so values it carries are already
        // available to both.
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        initEvents();
        initData(savedInstanceState);
    }

    /**
     * callback when the route data is received
     */
    public void handleIntent(@NonNull Intent intent) {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A finishing screen releases early, at pause. For example, finish() leads to onPause with
        // isFinishing true, so onRelease runs, released becomes true, and onDestroy then skips its
        // own call.
        if (isFinishing()) {
            released = true;
            AppExtensionsKt.logDebug$default(className + " onRelease", null, 2, null);
            onRelease();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TipDialogManager.INSTANCE.dismiss();
        // Reached when no finishing onPause released first, so onPause and onDestroy together call
        // onRelease at most once per instance.
        if (!released) {
            AppExtensionsKt.logDebug$default(className + " onRelease", null, 2, null);
            onRelease();
        }
        KeyboardUtils.hideSoftInput(this);
    }

    public void onRelease() {
    }

    public final void back(@NonNull View v) {
        onBackPressed();
    }

    public final BaseActivity getSelf() {
        return selfLazy.getValue();
    }

    public final void showLoadingDialog(@NonNull String title) {
        DialogManager.INSTANCE.showTip(this, title);
    }

    public final void showLoadingDialog() {
        showLoadingDialog(getString(R.string.loading));
    }

    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoadingDialog();
        } else {
            hideLoading();
        }
    }

    public final void hideLoading() {
        DialogManager.INSTANCE.dismissDialog();
    }

    public final void launchActivity(@NonNull Class<?> clazz, @Nullable Bundle bundle) {
        Intent intent = new Intent(getSelf(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public final void launchActivity(@NonNull Class<?> clazz) {
        launchActivity(clazz, null);
    }

    private static final String EXTRA_REQUEST_CODE = "activityRequestCode";

    public final MutableLiveData<Bundle> launchForResult(@NonNull Class<?> clazz, @Nullable Bundle extras) {
        SingleLiveEvent<Bundle> result = new SingleLiveEvent<>();
        // The UUID does two jobs: it is the extra the target reads back in finishWithResult, and
        // it is the LiveEventBus key observed below, so each launch gets its own channel.
        String requestCode = UUID.randomUUID().toString();
        Bundle bundle = null;
        if (extras != null) {
            // The caller's own Bundle is written to directly, so the key is added to that object.
            bundle = extras;
            bundle.putString(EXTRA_REQUEST_CODE, requestCode);
        }
        // True only when extras was null; a fresh bundle then carries just the request key.
        if (bundle == null) {
            bundle = BundleKt.bundleOf(TuplesKt.to(EXTRA_REQUEST_CODE, requestCode));
        }
        // Observed with this activity as lifecycle owner; ResultObserver unregisters after its
        // first value, so one result is delivered per launch.
        LiveEventBus.get(requestCode, Bundle.class).observe(this, new ResultObserver(requestCode, result));
        Intent intent = new Intent(getSelf(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        return result;
    }

    public final MutableLiveData<Bundle> launchForResult(@NonNull Class<?> clazz) {
        return launchForResult(clazz, null);
    }

    public final void finishWithResult(@NonNull Bundle result) {
        String requestCode = null;
        Intent intent = getIntent();
        if (intent != null) {
            requestCode = intent.getStringExtra(EXTRA_REQUEST_CODE);
        }
        // A screen opened without launchForResult has no key, or a blank one, and simply finishes
        // without posting anything.
        if (requestCode != null && !StringsKt.isBlank(requestCode)) {
            LiveEventBus.get(requestCode).post(result);
        }
        super.finish();
    }

    public final void finishWithResult() {
        // Posts an empty Bundle so the caller's LiveData still fires.
        finishWithResult(BundleKt.bundleOf());
    }
}
