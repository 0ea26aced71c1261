/*
 * Lists call outcomes, each with a string code from "1" to "6". allStates returns a new array in
 * declaration order on each call.
 */
package app.model;

public enum CallState {
    Connected("1"),
    Cancel("2"),
    Refuse("3"),
    Timeout("4"),
    Busy("5"),
    Disturb("6");

    public final String code;

    private CallState(String c) {
        code=c;
    }

    public static CallState[] allStates() {
        return new CallState[]{Connected, Cancel, Refuse, Timeout, Busy, Disturb};
    }
}
