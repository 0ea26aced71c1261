/*
 * A closed set of three permission outcomes, granted, denied and pending, each exposed as one
 * shared static instance.
 */
package app.model2;

public abstract class Outcome {

    public static final class Granted extends Outcome {
        public static final Granted instance = new Granted();
    }

    public static final class Denied extends Outcome {
        public static final Denied instance = new Denied();
    }


    public static final class Pending extends Outcome {
        public static final Pending instance = new Pending();
    }

}
