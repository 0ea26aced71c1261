/*
 * Provides one shared Observable of Message through Companion.getInstance or getSInstance, which
 * both return the same lazily built instance. Observers are added, removed and notified through
 * the inherited Observable methods.
 */
package app.chat.observer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.message.chat.db.model.Message;

/**
 * Notifies observers of message changes.
 */
public final class ChatObserver extends Observable<Message> {

    public static final Companion Companion = new Companion(null);
    /**
     * SYNCHRONIZED mode locks the first access, so concurrent first callers all get a single
     * instance.
     */
    public static final Lazy<ChatObserver> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new ChatObserver());

    public static final class Companion {

        /**
         * Creates a new [Companion] instance.
         */
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ChatObserver getInstance() {
            return getSInstance();
        }

        public final ChatObserver getSInstance() {
            return ChatObserver.lazyInstance.getValue();
        }
    }
}
