/*
 * A shared, argument-free Kotlin function object that builds a fresh MutableLiveData for the
 * filter state. FilterView hands it to a Lazy, so each FilterView gets its own instance on first
 * access.
 */
package com.dalvario.vivi.widget;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateLiveDataFactory extends Lambda<MutableLiveData<FilterView.FilterViewState>> implements Function0<MutableLiveData<FilterView.FilterViewState>> {
    public static final StateLiveDataFactory INSTANCE = new StateLiveDataFactory();

    public StateLiveDataFactory() {
        // The argument passed to the Kotlin Lambda base is the arity, zero for a Function0.
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    @NotNull
    public final MutableLiveData<FilterView.FilterViewState> invoke() {
        // Returns a new, empty LiveData on every call; sharing happens only through the Lazy that
        // calls it.
        return new MutableLiveData<>();
    }
}
