/*
 * Holds four shared integer constants, idFirst through idFourth, with consecutive values.
 */
package app.res.ids;

public final class ItemIds {
    public static final int idFirst = 2131558579;
    public static final int idSecond = 2131558580;
    public static final int idThird = 2131558581;
    public static final int idFourth = 2131558582;
}
