package app.chat.observer;

/**
 * Observer for Observable
 * @param <T> is the type of the value being observed
 */
public interface Observer<T> {

    /**
     * Call what happens when a given Observable changes.
     *
     * @param value the new value
     */
    void onChanged(T value);
}
