/*
 * Replacement of MagicIndicator (not served here) for this build: what a MagicIndicator passes
 * its pager's events to; the navigator is the view that draws them.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
