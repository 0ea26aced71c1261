package app.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * This LiveData only calls the observer if there's an
 * explicit call to setValue() or postValue().
 * <p>
 * Note that only one observer is going to be notified of changes.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent() {
        super();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable final T t) {
                // All wrapped observers share one flag, so the first to see a change clears it and
                // the rest skip that value. A re-delivery after a lifecycle restart also finds it
                // cleared.
                if (getPending(SingleLiveEvent.this).compareAndSet(true, false)) observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Raise the flag before storing, so the dispatch that setValue triggers already sees it
        // set.
        pending.set(true);
        super.setValue(t);
    }

    @Override
    public void postValue(T t) {
        this.pending.set(true);
        super.postValue(t);
    }

    // Accessor for the pending flag
    public static AtomicBoolean getPending(SingleLiveEvent instance) {
        return instance.pending;
    }
}
