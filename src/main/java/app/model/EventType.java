/*
 * EventType tags something with an integer code: two singleton subclasses pass 1 and 2 to the base
 * constructor, and getCode reads the code back. equals is not overridden, so kinds are best
 * compared by code or by class.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class EventType implements Serializable {
    public final int code;

    public final int getCode() {
        return this.code;
    }

    public EventType(int i) {
        this.code = i;
    }

    public EventType(int i, DefaultConstructorMarker marker) {
        this(i);
    }

    public static final class TypeOne extends EventType {
        public static final TypeOne INSTANCE = new TypeOne();

        public TypeOne() {
            super(1, null);
        }
    }

    public static final class TypeTwo extends EventType {
        public static final TypeTwo INSTANCE = new TypeTwo();

        public TypeTwo() {
            super(2, null);
        }
    }
}
