/*
 * Defines the states a call moves through: idle, ringing, accepted, rejected, connected and ended.
 * Each is a subclass of one abstract type and exposes a shared instance, so callers can compare by
 * identity or check with instanceof.
 */
package app.viewmodel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CallState {
    public CallState() {
    }

    /**
     * The marker argument is ignored and only chains to the no-argument constructor; each nested
     * state passes null.
     */
    public CallState(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    /**
     * The state classes carry no fields, so the shared instance of each is interchangeable with
     * any other instance of it.
     */
    public static final class Idle extends CallState {
        public static final Idle instance = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Ringing extends CallState {
        public static final Ringing instance = new Ringing();

        public Ringing() {
            super(null);
        }
    }

    public static final class Accepted extends CallState {
        public static final Accepted instance = new Accepted();

        public Accepted() {
            super(null);
        }
    }

    public static final class Rejected extends CallState {
        public static final Rejected instance = new Rejected();

        public Rejected() {
            super(null);
        }
    }

    public static final class Connected extends CallState {
        public static final Connected instance = new Connected();

        public Connected() {
            super(null);
        }
    }

    public static final class Ended extends CallState {
        public static final Ended instance = new Ended();

        public Ended() {
            super(null);
        }
    }
}
