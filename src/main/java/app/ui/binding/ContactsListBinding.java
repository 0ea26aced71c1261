/*
 * Holds the views of a searchable contacts list: a container, search input with a clear icon, a
 * RecyclerView, a letter side bar and a title bar. It also holds a slot for an AreasViewModel. The
 * constructor stores the views a subclass finds. setItem is left to the subclass, and getItem
 * returns mItem as stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.widget.TitleBar;

import io.common.widget.WaveSideBarView;

public abstract class ContactsListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView iconSearchClear;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final WaveSideBarView letterView;
    @NonNull
    public final TitleBar title;

    /** Bindable fields */
    @Bindable
    public app.viewmodel.AreasViewModel mItem;

    /**
     * The first argument goes unchanged to ViewDataBinding as its first parameter, and
     * _localFieldCount as the number of observed fields.
     */
    public ContactsListBinding(Object localFieldCount, View root, int _localFieldCount
        ,FrameLayout container
        ,EditText searchInput
        ,ImageView iconSearchClear
        ,RecyclerView recyclerView
        ,WaveSideBarView letterView
        ,TitleBar title) {
        super(localFieldCount, root, _localFieldCount);
        this.container = container;
        this.searchInput = searchInput;
        this.iconSearchClear = iconSearchClear;
        this.recyclerView = recyclerView;
        this.letterView = letterView;
        this.title = title;
    }

    /**
     * Nullable, so a subclass must handle a cleared view model; getItem then returns null.
     */
    public abstract void setItem(@Nullable app.viewmodel.AreasViewModel item);


    @Nullable
    public app.viewmodel.AreasViewModel getItem() {
        return mItem;
    }
}
