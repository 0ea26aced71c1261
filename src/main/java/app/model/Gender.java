/*
 * Models gender as three singleton subclasses, Female, Male and Unknown; Companion.fromValue
 * chooses one from an integer code.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Gender {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Maps 0 to Female and 1 to Male. Null and any other number, such as 2 or -1, give
         * Unknown, so callers never receive null.
         */
        public final Gender fromValue(Integer num) {
            if (num == null) {
                return Unknown.instance;
            }
            switch (num.intValue()) {
                case 0:
                    return Female.instance;
                case 1:
                    return Male.instance;
                default:
                    return Unknown.instance;
            }
        }
    }

    public static final class Female extends Gender {
        /**
         * Each subclass holds one shared instance, which is the one fromValue returns. A result
         * can therefore be compared with == against Female.instance and the others.
         */
        public static final Female instance = new Female();

        public Female() {
            super(0, null);
        }
    }

    public static final class Male extends Gender {
        public static final Male instance = new Male();

        public Male() {
            super(1, null);
        }
    }

    public static final class Unknown extends Gender {
        public static final Unknown instance = new Unknown();

        public Unknown() {
            super(-1, null);
        }
    }

    public Gender(int i) {
    }

    public Gender(int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(i);
    }
}
