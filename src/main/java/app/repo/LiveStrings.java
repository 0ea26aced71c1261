/*
 * Serves two MutableLiveData<String> holders through a static singleton. Each holder is created by
 * its factory on first access and then returned on every later call.
 */
package app.repo;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LiveStrings {
    public static final LiveStrings instance = new LiveStrings();
    /**
     * Kotlin's lazy(initializer) runs the factory only once, even when first accessed
     * concurrently. The primary holder uses SecondaryLiveFactory and the secondary holder uses
     * PrimaryLiveFactory. Both create an empty MutableLiveData, so this pairing gives the same
     * result either way.
     */
    public static final Lazy primaryLive$delegate = LazyKt.lazy(SecondaryLiveFactory.INSTANCE);
    public static final Lazy secondaryLive$delegate = LazyKt.lazy(PrimaryLiveFactory.INSTANCE);
    public static boolean enabled = true;

    public final MutableLiveData<String> getPrimary() {
        return getPrimaryLive();
    }

    public final MutableLiveData<String> getSecondary() {
        return getSecondaryLive();
    }

    public final MutableLiveData<String> getSecondaryLive() {
        return (MutableLiveData) secondaryLive$delegate.getValue();
    }

    public final MutableLiveData<String> getPrimaryLive() {
        return (MutableLiveData) primaryLive$delegate.getValue();
    }
}
