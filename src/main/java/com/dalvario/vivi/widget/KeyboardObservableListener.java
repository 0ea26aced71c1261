/*
 * Adapts KeyboardPopup events to two optional callbacks. When the keyboard shows, the height is
 * logged, saved into GlobalState, and then passed to the shown callback. When it hides, only the
 * hidden callback runs. A null callback is skipped.
 */
package com.dalvario.vivi.widget;

import org.jetbrains.annotations.Nullable;

import app.global.GlobalState;
import app.inputpanel.KeyboardPopup;
import app.picker.util.AppExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyboardObservableListener implements KeyboardPopup.KeyboardListener {
    public final Function1<Integer, Unit> shownCallback;
    public final Function0<Unit> hiddenCallback;

    public KeyboardObservableListener(@Nullable Function1<? super Integer, Unit> onKeyboardShown, @Nullable Function0<Unit> onKeyboardHidden) {
        // Narrowing the wildcard type is allowed, since any function accepting a supertype of
        // Integer accepts an Integer.
        this.shownCallback = (Function1<Integer, Unit>) onKeyboardShown;
        this.hiddenCallback = onKeyboardHidden;

    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // second argument left to the function's default value
        AppExtensionsKt.logError$default("keyboardHeight = " + keyboardHeight, null, 2, null);
        // The height is stored globally before the callback runs, so the callback can already read
        // the saved value.
        GlobalState.INSTANCE.setSavedSetting(keyboardHeight);
        Function1<Integer, Unit> function1 = this.shownCallback;
        if (function1 != null) {
            function1.invoke(keyboardHeight);
        }
    }

    @Override
    public void onKeyboardHidden() {
        Function0<Unit> function0 = this.hiddenCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }


}
