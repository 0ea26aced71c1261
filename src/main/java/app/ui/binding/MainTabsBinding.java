/*
 * Maps the views of the tabs layout into the base class and binds no data. The static table gives
 * each view id a slot, and mapBindings fills a twelve-slot array from the root. The constructor
 * then casts the slots into the base constructor's positional parameters. The dirty flag only
 * records that a rebind is pending, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RRadioButton;
import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedFrameLayout;
import io.common.widget.shape.view.ShapedImageView;

public class MainTabsBinding extends MainTabsBaseBinding {
    /**
     * Starts at -1, is set to 1 by the constructor's invalidateAll, and is reset to 0 by
     * executeBindings.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array; slot 0 is the root frame, found by its tag. Ids
        // 8 and 9 come from io.rong.imlib.R, while the rest come from com.dalvario.vivi.lite.R.
        viewIds.put(R.id.texture_view, 1);
        viewIds.put(R.id.constraint, 2);
        viewIds.put(R.id.ripple_anim, 3);
        viewIds.put(R.id.audio_container, 4);
        viewIds.put(R.id.tip, 5);
        viewIds.put(R.id.fragment_content, 6);
        viewIds.put(R.id.bottom_view, 7);
        viewIds.put(io.rong.imlib.R.id.message, 8);
        viewIds.put(io.rong.imlib.R.id.home, 9);
        viewIds.put(R.id.mine, 10);
        viewIds.put(R.id.message_dot, 11);
    }

    public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must be one more than the largest slot in viewIds (11), because the root takes
        // slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    public MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in parameter order. For example, home comes from slot 9, message
        // from slot 8, and the root frame from slot 0 goes fourth.
        super(bindingComponent, root, 0, (ShapedImageView)bindings[4], (RadioGroup)bindings[7], (ConstraintLayout)bindings[2], (ShapedFrameLayout) bindings[0], (ViewPager2)bindings[6], (RRadioButton)bindings[9], (RRadioButton)bindings[8], (RTextView)bindings[11], (RRadioButton)bindings[10], (LottieAnimationView)bindings[3], (TextureView)bindings[1], (ImageView)bindings[5]);
        // Clears the tag mapBindings used to find the root; the base class keeps the root as
        // rootFrame, so this class has no separate field for it.
        this.rootFrame.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since there are no variables here.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
