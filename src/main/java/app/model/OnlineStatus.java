/*
 * Represents presence states as five singleton subclasses, each with an int value: Online 100,
 * Busy 10, Active -10, Offline -100 and DoNotDisturb -1000. The companion maps a raw int to a text
 * label and a colour by comparing it with those values. The static labelFor and colorFor on
 * OnlineStatus forward to the companion. An int that matches no state gets the Offline label and
 * colour.
 */
package app.model;

import android.graphics.Color;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OnlineStatus {
    public static final Companion companion = new Companion(null);
    public final int value;

    public static final class Active extends OnlineStatus {
        public static final Active instance = new Active();

        public Active() {
            super(-10, null);
        }
    }

    public static final class Busy extends OnlineStatus {
        public static final Busy instance = new Busy();

        public Busy() {
            super(10, null);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Tests the values in the order Online, Busy, Active, Offline, DoNotDisturb. For example,
         * 10 gives "Busy", -1000 gives "DND", and 0 or 42 give "Offline".
         */
        public final String labelFor(int i) {
            return i == Online.instance.getValue() ? "Online" : i == Busy.instance.getValue() ? "Busy" : i == Active.instance.getValue() ? "Active" : i == Offline.instance.getValue() ? "Offline" : i == DoNotDisturb.instance.getValue() ? "DND" : "Offline";
        }

        public final int colorFor(int i) {
            // DoNotDisturb gets its own colour, while Offline and every unmatched value, such as
            // 0, share the final fallback colour. Color.parseColor turns each "#RRGGBB" string
            // into an opaque ARGB int.
            return i == Online.instance.getValue() ? Color.parseColor("#11DE1E") : i == Busy.instance.getValue() ? Color.parseColor("#FF4F4F") : i == Active.instance.getValue() ? Color.parseColor("#FFCF4F") : (i == Offline.instance.getValue() || i != DoNotDisturb.instance.getValue()) ? Color.parseColor("#999999") : Color.parseColor("#333333");
        }
    }

    public static final class DoNotDisturb extends OnlineStatus {
        public static final DoNotDisturb instance = new DoNotDisturb();

        public DoNotDisturb() {
            super(-1000, null);
        }
    }

    public static final class Offline extends OnlineStatus {
        public static final Offline instance = new Offline();

        public Offline() {
            super(-100, null);
        }
    }

    public static final class Online extends OnlineStatus {
        public static final Online instance = new Online();

        public Online() {
            super(100, null);
        }
    }

    public OnlineStatus(int i) {
        this.value = i;
    }

    public OnlineStatus(int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(i);
    }

    public static final int colorFor(int i) {
        return companion.colorFor(i);
    }

    public static final String labelFor(int i) {
        return companion.labelFor(i);
    }

    /**
     * The value passed by the subclass constructor. The companion compares raw ints against it.
     */
    public final int getValue() {
        return this.value;
    }
}
