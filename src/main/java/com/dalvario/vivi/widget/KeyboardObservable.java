/*
 * Watches for the soft keyboard opening and closing over an activity's window, tied to a
 * lifecycle. The constructor attaches a KeyboardPopup to the window's decor view and routes its
 * events to the optional callbacks. On ON_DESTROY, the popup's layout listener is removed and the
 * popup is dismissed. The instance must be added as an observer to a Lifecycle for that cleanup to
 * run.
 */
package com.dalvario.vivi.widget;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.inputpanel.KeyboardPopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 键盘显示隐藏观察对象
 */
public final class KeyboardObservable implements LifecycleObserver {

    /**
     * Created in the constructor and released in onDestroy.
     */
    public KeyboardPopup keyboardHelper;

    /**
     * Either callback may be null; the shown callback receives the keyboard height reported by the
     * popup.
     */
    public KeyboardObservable(@NotNull Activity context, @Nullable Function1<? super Integer, Unit> onKeyboardShown, @Nullable Function0<Unit> onKeyboardHidden) {
        View decorView = context.getWindow().getDecorView();
        KeyboardPopup keyboardPopup = new KeyboardPopup(context, decorView);
        this.keyboardHelper = keyboardPopup;
        if (keyboardPopup != null) {
            keyboardPopup.setListener(new KeyboardObservableListener(onKeyboardShown, onKeyboardHidden));
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
    }

    /**
     * Unregisters the layout listener before dismissing, so no more height events reach the
     * callbacks while the popup closes.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        KeyboardPopup keyboardPopup = this.keyboardHelper;
        if (keyboardPopup != null) {
            keyboardPopup.unregisterLayoutListener();
        }
        KeyboardPopup keyboardPopup2 = this.keyboardHelper;
        if (keyboardPopup2 != null) {
            keyboardPopup2.dismiss();
        }
    }

}
