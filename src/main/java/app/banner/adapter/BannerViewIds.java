/*
 * Holds two shared integer constants, one for the banner view and one for its indicator view.
 */
package app.banner.adapter;

public final class BannerViewIds {

    public static final int bannerViewId = 2131362004;
    public static final int indicatorViewId = 2131362848;
}
