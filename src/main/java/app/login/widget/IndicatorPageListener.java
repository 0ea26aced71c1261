/*
 * Forwards ViewPager2's three page callbacks (scroll state, scroll offset and selection) unchanged
 * to a MagicIndicator, so the indicator follows the pager.
 */
package app.login.widget;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IndicatorPageListener extends ViewPager2.OnPageChangeCallback {
    public final MagicIndicator indicator;

    public IndicatorPageListener(MagicIndicator magicIndicator) {
        this.indicator = magicIndicator;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        this.indicator.onPageScrollStateChanged(i);
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
        // i is the page index, f the fractional offset and i2 the offset in pixels.
        this.indicator.onPageScrolled(i, f, i2);
    }

    @Override
    public void onPageSelected(int i) {
        this.indicator.onPageSelected(i);
    }
}
