/*
 * Locates the views of a tabbed screen (a state bar, title, filter icon, indicator, ViewPager2 and
 * state view) and passes them to the parent binding; no data variables are bound. The constructor
 * maps seven slots, the root plus six ids from the static table. invalidateAll only raises a flag
 * that executeBindings clears, so hasPendingBindings is true only between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvario.vivi.lite.R;

import io.common.widget.StateBarView;
import io.common.widget.state.StateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainTabBindingImpl extends MainTabBinding {
    
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    
    @Nullable
    public static final SparseIntArray sparseIntArray = new SparseIntArray();
    
    /**
     * All bits are set at the start, so a bind is pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    
    @NonNull
    public final LinearLayout rootLayout;
    
    static {
        // These slot numbers must match the casts in the constructor; slot 0 is the root.
        sparseIntArray.put(R.id.stateBar, 1);
        sparseIntArray.put(io.rong.imlib.R.id.title, 2);
        sparseIntArray.put(R.id.filter, 3);
        sparseIntArray.put(R.id.indicator, 4);
        sparseIntArray.put(R.id.viewPager2, 5);
        sparseIntArray.put(R.id.stateView, 6);
    }
    
    public MainTabBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, includedLayouts, sparseIntArray));
    }
    
    public MainTabBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        
        // Arguments follow the parent constructor's order, not slot order: slot 3, the filter
        // ImageView, comes first.
        super(dataBindingComponent, view, 0, (ImageView) objArr[3], (MagicIndicator) objArr[4], (StateBarView) objArr[1], (StateView) objArr[6], (TextView) objArr[2], (ViewPager2) objArr[5]);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }
    
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any id is reported as accepted and its value is dropped.
        return true;
    }
}
