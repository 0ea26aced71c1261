package app.chat.observer;

import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;

/**
 * Base class for observable.
 * @param <T> The type of the value being observed
 */
public abstract class Observable<T> {

    public final ArrayList<Observer<T>> observers = new ArrayList<>();

    /**
     * Called on main thread.
     */
    private void notifyObserversOnMain(T value) {
        ArrayList<Observer<T>> snapshot;
        synchronized (this.observers) {
            snapshot = new ArrayList<>(this.observers);
        }
        for (Observer<T> observer : snapshot) {
            observer.onChanged(value);
        }
    }

    /**
     * Notifies the observers of a change in the value.
     * The notification will always be delivered on the main thread.
     *
     * @param value The new value
     */
    public void notifyChanged(T value) {
        // With no observers, nothing is posted to the UI thread.
        if (this.observers.isEmpty()) {
            return;
        }

        // Off the main looper the delivery is posted, so onChanged always runs on the main thread.
        // On the main thread, observers are called before this returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtils.runOnUiThread(() -> {
                notifyObserversOnMain(value);
            });
        } else {
            notifyObserversOnMain(value);
        }
    }

    /**
     * Adds an observer to the list of subscribers if it's not already present.
     *
     * @param observer the observer to add
     */
    public void addObserver(Observer<T> observer) {
        if (observer == null) {
            return;
        }

        synchronized (this.observers) {
            // Duplicates are judged by equals, so an observer equal to one already added is
            // ignored.
            if (this.observers.contains(observer)) {
                return;
            }

            this.observers.add(observer);
        }
    }

    /**
     * Removes the given observer from the list of subscribers.
     *
     * @param observer the observer to be removed.
     */
    public void removeObserver(Observer<T> observer) {
        if (observer == null) {
            return;
        }

        synchronized (this.observers) {
            // Only the first equal entry is removed, and an unknown observer is ignored.
            int idx = this.observers.indexOf(observer);
            if (idx == -1) {
                return;
            }

            this.observers.remove(idx);
        }
    }
}
