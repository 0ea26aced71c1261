/*
 * Wraps a Kotlin no-argument function as an AndroidX back-press callback; each press delivered to
 * it runs the stored block.
 */
package app.ui.lifecycle;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressedCallback extends OnBackPressedCallback {
    public final Function0<Unit> block;

    public BackPressedCallback(boolean enabled, Function0<Unit> block) {
        super(enabled);
        this.block = block;
    }

    public void handleOnBackPressed() {
        this.block.invoke();
    }
}
