/*
 * Holds two shared integer constants, styleFirst and styleSecond, with consecutive values.
 */
package app.res.ids;

public final class StyleIds {
    public static final int styleFirst = 2131952245;
    public static final int styleSecond = 2131952246;
}
