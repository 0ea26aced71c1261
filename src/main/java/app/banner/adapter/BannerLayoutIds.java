/*
 * Holds one shared integer constant named layoutId for the banner adapter package.
 */
package app.banner.adapter;

public final class BannerLayoutIds {

    public static final int layoutId = 2131558497;
}
