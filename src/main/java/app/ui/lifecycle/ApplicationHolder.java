/*
 * Resolves the Application once through the utility library's Utils.getApp() and reuses it
 * afterwards. It also holds a map from transition keys to animation resources. Both lazies are
 * created in the static initializer, but their suppliers run only on the first getValue().
 */
package app.ui.lifecycle;

import android.app.Application;

import com.dalvario.vivi.lite.R;

import com.blankj.utilcode.util.Utils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class ApplicationHolder {
    public static final ApplicationHolder INSTANCE;
    public static final Lazy applicationLazy$delegate;
    public static final Lazy transitionAnimsLazy$delegate;

    /**
     * The lazy runs Utils.getApp() once and caches the result, so every later call returns the same
     * instance.
     */
    public final Application requireApp() {
        return (Application) applicationLazy$delegate.getValue();
    }

    /**
     * Same cached instance as requireApp.
     */
    public final Application getApp() {
        return requireApp();
    }

    static {
        INSTANCE = new ApplicationHolder();
        // LazyKt.lazy without a mode uses synchronized initialization, so each supplier runs at
        // most once even if several threads ask at the same time.
        transitionAnimsLazy$delegate = LazyKt.lazy((Function0) ApplicationHolder.TransitionAnimsHolder.INSTANCE);
        applicationLazy$delegate = LazyKt.lazy((Function0) ApplicationHolder.ApplicationSupplier.INSTANCE);
    }

    public static final class ApplicationSupplier extends Lambda implements Function0 {
        public static final ApplicationHolder.ApplicationSupplier INSTANCE = new ApplicationHolder.ApplicationSupplier();

        public ApplicationSupplier() {
            super(0);
        }

        public final Application invoke() {
            // Called a single time by the lazy, on the first requireApp.
            return Utils.getApp();
        }
    }

    public static final class TransitionAnimsHolder extends Lambda implements Function0 {
        public static final ApplicationHolder.TransitionAnimsHolder INSTANCE = new ApplicationHolder.TransitionAnimsHolder();

        public TransitionAnimsHolder() {
            super(0);
        }

        public final Map invoke() {
            // Both enter keys map to in_animation and both exit keys map to out_animation, so
            // opening and closing use the same pair.
            return MapsKt.mapOf(new Pair[]{TuplesKt.to("activity_open_enter", R.anim.in_animation), TuplesKt
                    .to("activity_open_exit", R.anim.out_animation), TuplesKt
                    .to("activity_close_enter", R.anim.in_animation), TuplesKt
                    .to("activity_close_exit", R.anim.out_animation)});
        }
    }
}
