/*
 * Holds references to a tab layout with a ViewPager2 named banner, an indicator strip, a divider,
 * two containers and a count label, each set once by the constructor. There are no bindable
 * values, and nothing here links the indicator to the pager, so code that uses these fields has to
 * do it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 banner;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator indicator;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final io.common.widget.shape.view.ShapedLinearLayout contentLayout;
    @NonNull
    public final io.common.widget.roundview.RTextView total;

    /**
     * divider accepts any View, so passing the wrong view there still compiles; the other
     * parameters have distinct types, so a swap among them fails at compile time.
     */
    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager2.widget.ViewPager2 banner
        , android.view.View divider
        , net.lucode.hackware.magicindicator.MagicIndicator indicator
        , android.widget.LinearLayout rootLayout
        , io.common.widget.shape.view.ShapedLinearLayout contentLayout
        , io.common.widget.roundview.RTextView total
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.divider = divider;
        this.indicator = indicator;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.total = total;
    }

}
