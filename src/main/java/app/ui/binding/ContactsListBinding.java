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

/**
 * Holds the views of a searchable list with a side index bar, a title bar and a clear icon for the
 * search text. Subclasses implement setItem with an AreasViewModel, which may be null.
 */
public abstract class ContactsListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView iconSearchClear;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final WaveSideBarView sidebar;
    @NonNull
    public final TitleBar title;

    /** Bindable fields */
    @Bindable
    public app.viewmodel.AreasViewModel item;

    public ContactsListBinding(Object localFieldCount, View root, int _localFieldCount
        ,FrameLayout container
        ,EditText editText
        ,ImageView iconSearchClear
        ,RecyclerView list
        ,WaveSideBarView sidebar
        ,TitleBar title) {
        super(localFieldCount, root, _localFieldCount);
        this.container = container;
        this.editText = editText;
        this.iconSearchClear = iconSearchClear;
        this.list = list;
        this.sidebar = sidebar;
        this.title = title;
    }

    public abstract void setItem(@Nullable app.viewmodel.AreasViewModel item);

}
