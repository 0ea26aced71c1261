package app.repo;

import androidx.lifecycle.MutableLiveData;

import h.Lazy;

public final class LiveStrings {
    public static final LiveStrings instance = new LiveStrings();
    /**
     * Each Lazy holder builds its LiveData on first read and then reuses it. Both factories return
     * a new empty MutableLiveData, so which factory feeds which field has no effect.
     */
    public static final Lazy primaryLive$delegate = h.j_2.b(SecondaryLiveFactory.INSTANCE);
    public static final Lazy secondaryLive$delegate = h.j_2.b(PrimaryLiveFactory.INSTANCE);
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
