/*
 * Logs a fragment's lifecycle transitions. Once added as an observer to a Lifecycle, each
 * annotated method fires on its event and writes a debug line made of the fragment's simple class
 * name and the event, for example "MyFragment onResume". It keeps no state beyond the fragment
 * reference.
 */
package io.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.picker.util.AppExtensionsKt;

public final class FragmentLifecycleCallback implements LifecycleObserver {
    /**
     * Read only for its runtime class name; the lifecycle observed is whichever one the caller
     * registers this with.
     */
    public final Fragment fragment;

    public FragmentLifecycleCallback(@NonNull Fragment fragment) {
        this.fragment = fragment;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onFragmentCreate() {
        AppExtensionsKt.logDebug$default(fragment.getClass().getSimpleName() + " onCreate", null, 2, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onFragmentStart() {
        AppExtensionsKt.logDebug$default(fragment.getClass().getSimpleName() + " onStart", null, 2, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onFragmentResume() {
        AppExtensionsKt.logDebug$default(fragment.getClass().getSimpleName() + " onResume", null, 2, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onFragmentPause() {
        AppExtensionsKt.logDebug$default(fragment.getClass().getSimpleName() + " onPause", null, 2, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onFragmentStop() {
        AppExtensionsKt.logDebug$default(fragment.getClass().getSimpleName() + " onStop", null, 2, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onFragmentDestroy() {
        AppExtensionsKt.logDebug$default(fragment.getClass().getSimpleName() + " onDestroy", null, 2, null);
    }
}
