/*
 * A zero-argument Kotlin function object whose invoke builds a new, empty MutableLiveData<String>.
 * It serves as the lazy initializer for the secondary LiveStrings holder.
 */
package app.repo;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PrimaryLiveFactory extends Lambda<MutableLiveData<String>> implements Function0<MutableLiveData<String>> {
    public static final PrimaryLiveFactory INSTANCE = new PrimaryLiveFactory();

    public PrimaryLiveFactory() {
        // The 0 passed up is the lambda's arity, meaning invoke takes no arguments.
        super(0);
    }

    @Override
    public final MutableLiveData<String> invoke() {
        return new MutableLiveData<>();
    }
}
