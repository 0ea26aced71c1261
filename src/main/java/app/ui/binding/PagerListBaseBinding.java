/*
 * Abstract base holding six views handed in by a subclass: a RecyclerView, an AppCompat image, a
 * title text, a ViewPager2, a state view and an empty-state text. Nothing is bound here, and the
 * class only gives typed access to these views. Each field is final and marked non-null, so the
 * subclass must supply every view when it calls the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import io.common.widget.state.StateView;

public abstract class PagerListBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final StateView stateView;
    @NonNull
    public final TextView emptyText;

    public PagerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, AppCompatImageView imageView, TextView titleText, ViewPager2 pager, StateView stateView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.pager = pager;
        this.stateView = stateView;
        this.emptyText = emptyText;
    }
}
