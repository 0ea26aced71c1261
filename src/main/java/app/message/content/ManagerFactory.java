/*
 * Supplies the lazy initializer for the MessageContentManager singleton: a no-argument function
 * that builds a fresh manager each time it is invoked.
 */
package app.message.content;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ManagerFactory extends Lambda<MessageContentManager> implements Function0<MessageContentManager> {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    public ManagerFactory() {
        super(0);
    }

    @Override
    public final MessageContentManager invoke() {
        return new MessageContentManager(null);
    }
}
