package app.picker;

import o.a.a.b_2;

public final class NoOpListener implements b_2 {
    /**
     * One shared instance; the class adds no fields or methods of its own.
     */
    public static final NoOpListener INSTANCE = new NoOpListener();
}
