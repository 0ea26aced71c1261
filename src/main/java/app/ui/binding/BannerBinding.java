/*
 * Abstract data-binding base that holds typed references to eight views: a shaped layout, a pager,
 * two text views, an image and three plain views. It declares no bindable variables, so subclasses
 * only expose views. The constructor forwards bindingComponent, root and localFieldCount to
 * ViewDataBinding and stores each view unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

import io.common.widget.shape.view.ShapedConstraintLayout;

public abstract class BannerBinding extends ViewDataBinding {

    @NonNull
    public final ShapedConstraintLayout bannerLayout;

    @NonNull
    public final BannerViewPager bannerPager;

    @NonNull
    public final TextView buy;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final View vip1;

    @NonNull
    public final View vip12;

    @NonNull
    public final View vip6;

    /**
     * vip1, vip12 and vip6 are all plain View and arrive out of numeric order. Passing them in
     * another order still compiles and binds the wrong fields.
     */
    public BannerBinding(final Object bindingComponent, final View root,
                            final int localFieldCount, final ShapedConstraintLayout bannerLayout,
                            final BannerViewPager bannerPager, final TextView buy,
                            final TextView cancel, final ImageView arrowImage, final View vip1,
                            final View vip12, final View vip6) {
        super(bindingComponent, root, localFieldCount);
        this.bannerLayout = bannerLayout;
        this.bannerPager = bannerPager;
        this.buy = buy;
        this.cancel = cancel;
        this.arrowImage = arrowImage;
        this.vip1 = vip1;
        this.vip12 = vip12;
        this.vip6 = vip6;
    }
}
