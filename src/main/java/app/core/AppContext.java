/*
 * Gives access to the application object through a lazy value that asks VigeApplication.holder for
 * its instance on first use and keeps it from then on.
 */
package app.core;

import com.dalvario.vivi.base.VigeApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AppContext {
    public static final Lazy appLazy = LazyKt.lazy(new Function0<VigeApplication>() {
        @Override
        public VigeApplication invoke() {
            return VigeApplication.holder.getInstance();
        }
    });

    /** The same application for Kotlin callers (AppContext.application); VigeApplication sets it when created. */
    public static VigeApplication application;

    public static final VigeApplication getApplication() {
        // Kotlin's default lazy is synchronized, so concurrent first calls still resolve the
        // instance only once.
        return (VigeApplication) appLazy.getValue();
    }
}
