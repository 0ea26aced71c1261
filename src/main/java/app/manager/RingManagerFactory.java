/*
 * Supplies the lazy initializer for RingManager's shared instance; invoke builds a new
 * RingManager, and the Lazy keeps it.
 */
package app.manager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RingManagerFactory extends Lambda<RingManager> implements Function0<RingManager> {
    public static final RingManagerFactory instance = new RingManagerFactory();

    public RingManagerFactory() {
        super(0);
    }

    @Override
    public final RingManager invoke() {
        return new RingManager();
    }
}
