/*
 * Declares the view fields of a match layout and holds an enabled flag and a hint for subclasses
 * to bind. The constructor lets the base class record the local field count, then stores the views
 * exactly as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.widget.FilterView;
import com.dalvario.vivi.widget.VigersView;

import io.common.widget.StateBarView;
import io.common.widget.roundview.RTextView;

/**
 * Holds the match layout's views and two bindable values. Subclasses apply mEnabled and mHint to
 * the views when their setters run.
 */
public abstract  class FragmentMatchBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final FilterView filterView;

    @NonNull
    public final RTextView submitButton;
    @NonNull
    public final StateBarView stateBar;

    @NonNull
    public final TextSwitcher switcher;

    @NonNull
    public final VigersView vigersView;

    /**
     * May be null; the getter returns it exactly as it was set, with no default.
     */
    @Bindable
    public Boolean mEnabled;
    @Bindable
    public String mHint;

    public FragmentMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                        ImageView backIcon, ImageView closeIcon, FilterView filterView,
                            RTextView submitButton,StateBarView stateBar,
                            TextSwitcher switcher,VigersView vigersView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.filterView=filterView;
        this.submitButton=submitButton;
        this.stateBar=stateBar;

        this.switcher=switcher;
        this.vigersView=vigersView;
    }

    /**
     * getEnabled and getHint read mEnabled and mHint directly, so an implementation must store the
     * value in those fields for the getters to report it.
     */
    public abstract void setEnabled(@Nullable Boolean value);
    public abstract void setHint(@Nullable String value);


    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    @Nullable
    public String getHint() {
        return mHint;
    }
}
