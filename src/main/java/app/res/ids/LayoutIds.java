/*
 * Holds one shared integer constant named layoutId.
 */
package app.res.ids;

public final class LayoutIds {
    public static final int layoutId = 2130968937;
}
