/*
 * Links a MagicIndicator to a ViewPager2: it gives the indicator a CircleNavigator with count
 * circles and registers an IndicatorPageListener on the pager.
 */
package app.login.widget;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public final class MagicIndicatorBinder {
    public static final MagicIndicatorBinder INSTANCE = new MagicIndicatorBinder();

    public static void bind(Context context, MagicIndicator magicTab, ViewPager2 pager, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(magicTab, "magicTab");
        Intrinsics.checkNotNullParameter(pager, "pager");
        CircleNavigator circleNavigator = new CircleNavigator(context);
        // count should match the pager's page count, so the selected circle lines up with the page
        // index.
        circleNavigator.setCircleCount(count);
        circleNavigator.setCircleColor(Color.parseColor("#885BFE"));
        magicTab.setNavigator(circleNavigator);
        // Each call registers a new callback, so binding the same pager twice forwards every event
        // twice.
        pager.registerOnPageChangeCallback(new IndicatorPageListener(magicTab));
    }
}
