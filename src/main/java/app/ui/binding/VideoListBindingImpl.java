/*
 * Binds two variables, an int progress and a boolean showLoading, to the action button of a
 * refreshable list page. The setters store the value, OR in bit 1 or bit 2, notify and request a
 * rebind, and invalidateAll sets bit 4. executeBindings clears the flags. Under mask 5 it sets the
 * button's text and normal background colour from OnlineStatus for the progress value, and under
 * mask 6 it hides the button while loading. Every other view is only located by id and passed to
 * the parent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.model.OnlineStatus;
import app.picker.util.RTextViewBindings;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvario.vivi.lite.R;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RTextView;

public class VideoListBindingImpl extends RefreshPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The ids fill slots 2 to 8. Slot 0 is the root ConstraintLayout and slot 1 the action
        // button, and neither is in this map.
        viewIdMap.put(R.id.srl_refresh, 2);
        viewIdMap.put(R.id.material_header, 3);
        viewIdMap.put(R.id.video_list, 4);
        viewIdMap.put(R.id.stateBar, 5);
        viewIdMap.put(R.id.loading_progress, 6);
        viewIdMap.put(R.id.iv_close, 7);
        viewIdMap.put(R.id.iv_more, 8);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    public VideoListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the action button and the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }

    public VideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent arguments are positional: the close and more images, the progress bar, header,
        // refresh layout, state bar, action button and pager.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ContentLoadingProgressBar) bindings[6], (MaterialHeader) bindings[3]
                , (SmartRefreshLayout) bindings[2]
                , (StateBarView) bindings[5]
                , (RTextView) bindings[1]
                , (ViewPager2) bindings[4]
        );
        // The root is cast from slot 0 and kept here because the parent has no field for it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both mask 5 and mask 6, so a full invalidation redoes the label,
            // colour and visibility.
            dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean hasValid = true;
        // Id 1 is progress and 33 is showLoading, matching the ids the setters notify. Any other
        // id returns false.
        if (1 == variableId) {
            setProgress((Integer) variable);
        } else if (33 == variableId) {
            setShowLoading((Boolean) variable);
        } else {
            hasValid = false;
        }
        return hasValid;
    }

    @Override
    public void setProgress(int progress) {
        this.mProgress = progress;
        synchronized (this) {
            // Bit 1 matches only mask 5, so a progress change updates the label and colour but not
            // the visibility.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setShowLoading(boolean loading) {
        this.mShowLoading = loading;
        synchronized (this) {
            // Bit 2 matches only mask 6, so toggling loading changes only the visibility.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during binding is
            // picked up on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int progress = this.mProgress;
        boolean loading = this.mShowLoading;
        int progressColor = 0;
        int visibility = 0;
        String progressLabel = null;
        if ((dirtyFlags & 5L) != 0L) {
            // The colour and the label come from OnlineStatus for the same progress value, so the
            // button's text and background change together.
            progressColor = OnlineStatus.colorFor(progress);
            progressLabel = OnlineStatus.labelFor(progress);
        }
        if ((dirtyFlags & 6L) != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= (loading ? 16L : 8L);
            }
            // 8 is View.GONE, so the button is removed while loading and visible (0) otherwise.
            // For example, loading=true gives 8.
            visibility = (loading ? 8 : 0);
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, progressLabel);
            RTextViewBindings.setBackgroundNormal(this.actionButton, progressColor);
        }
        if ((dirtyFlags & 6L) != 0L) {
            // Runs only on a loading change or a full invalidation, so a progress update alone
            // never changes the button's visibility.
            this.actionButton.setVisibility(visibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
