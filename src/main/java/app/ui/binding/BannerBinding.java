package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

import io.common.widget.shape.view.ShapedConstraintLayout;

/**
 * Binding for a banner block with a pager, indicator and subtitle texts, an arrow, and three
 * dividers.
 */
public abstract class BannerBinding extends ViewDataBinding {

    @NonNull
    public final ShapedConstraintLayout bannerLayout;

    @NonNull
    public final BannerViewPager bannerPager;

    @NonNull
    public final TextView indicatorText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * The three divider Views and the two TextViews share types. Their argument order decides
     * which field each one lands in, with no type check to catch a swap.
     */
    public BannerBinding(final Object bindingComponent, final View root,
                            final int localFieldCount, final ShapedConstraintLayout bannerLayout,
                            final BannerViewPager bannerPager, final TextView indicatorText,
                            final TextView subtitleText, final ImageView arrowImage, final View topDivider,
                            final View middleDivider, final View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.bannerLayout = bannerLayout;
        this.bannerPager = bannerPager;
        this.indicatorText = indicatorText;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }
}
