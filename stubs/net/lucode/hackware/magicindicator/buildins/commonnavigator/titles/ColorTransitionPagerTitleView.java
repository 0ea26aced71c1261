/*
 * Replacement of MagicIndicator's ColorTransitionPagerTitleView (not served here) for this build:
 * a tab title whose text colour moves from the normal to the selected colour as its page enters,
 * and back as it leaves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

public class ColorTransitionPagerTitleView extends TextView {
    protected int mNormalColor = Color.GRAY;
    protected int mSelectedColor = Color.BLACK;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextColor(mNormalColor);
    }

    public void onSelected(int index, int totalCount) {
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(mNormalColor, mSelectedColor, enterPercent));
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(mSelectedColor, mNormalColor, leavePercent));
    }
}
