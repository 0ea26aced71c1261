/*
 * A zero-argument Kotlin function object whose invoke builds a new, empty MutableLiveData<String>.
 * It is the lazy initializer for the primary LiveStrings holder, and each call returns a fresh
 * instance.
 */
package app.repo;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SecondaryLiveFactory extends Lambda<MutableLiveData<String>> implements Function0<MutableLiveData<String>> {
    public static final SecondaryLiveFactory INSTANCE = new SecondaryLiveFactory();

    public SecondaryLiveFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<String> invoke() {
        return new MutableLiveData<>();
    }
}
