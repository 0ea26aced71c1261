/*
 * Abstract base that holds twelve views and binds no data. They are a rounded frame root, a
 * constraint layout, a texture view, a Lottie animation, two images, a ViewPager2, a message dot
 * text, and a radio group with home, message and mine buttons. Every field is final and non-null,
 * so a subclass must supply each view when it calls the constructor.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import io.common.widget.roundview.RRadioButton;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedImageView;

public abstract class MainTabsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ShapedImageView audioContainer;
    @NonNull
    public final RadioGroup bottomBar;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ViewPager2 fragmentContainer;
    @NonNull
    public final RRadioButton homeTab;
    @NonNull
    public final RTextView messageDot;
    @NonNull
    public final RRadioButton messageTab;
    @NonNull
    public final RRadioButton mineTab;
    @NonNull
    public final ShapedFrameLayout rootFrame;
    @NonNull
    public final LottieAnimationView rippleAnim;
    @NonNull
    public final TextureView textureView;
    @NonNull
    public final ImageView tipImage;

    /**
     * The parameter order differs from the field order above, with rootFrame fourth and messageTab
     * ahead of messageDot. Callers must follow this parameter list, not the field declarations.
     */
    public MainTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapedImageView audioContainer, RadioGroup bottomBar, ConstraintLayout constraintLayout, ShapedFrameLayout rootFrame, ViewPager2 fragmentContainer, RRadioButton homeTab, RRadioButton messageTab, RTextView messageDot, RRadioButton mineTab, LottieAnimationView rippleAnim, TextureView textureView, ImageView tipImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioContainer = audioContainer;
        this.bottomBar = bottomBar;
        this.constraintLayout = constraintLayout;
        this.rootFrame = rootFrame;
        this.fragmentContainer = fragmentContainer;
        this.homeTab = homeTab;
        this.messageTab = messageTab;
        this.messageDot = messageDot;
        this.mineTab = mineTab;
        this.rippleAnim = rippleAnim;
        this.textureView = textureView;
        this.tipImage = tipImage;
    }
}
