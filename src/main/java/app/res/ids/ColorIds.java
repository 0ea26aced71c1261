/*
 * Holds two shared integer constants named colorFirst and colorSecond.
 */
package app.res.ids;

public final class ColorIds {
    public static final int colorFirst = 2131099832;
    public static final int colorSecond = 2131099833;
}
