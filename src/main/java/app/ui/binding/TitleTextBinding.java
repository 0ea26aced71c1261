/*
 * Holds references to a title bar, a list, a container frame, an icon and an action label, plus
 * one bindable title string. getTitle reads the title straight from mTitle, but writing goes
 * through the abstract setTitle, so a subclass decides whether and how mTitle and the title views
 * change.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
    @NonNull
    public final io.common.widget.roundview.RTextView actionText;
    @NonNull
    public final android.widget.FrameLayout containerFrame;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.ImageView imageIcon;
    @NonNull
    public final com.dalvario.vivi.widget.TitleBar titleBar;
    // variables
    @Bindable
    public String mTitle;

    public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RTextView actionText
        , android.widget.FrameLayout containerFrame
        , androidx.recyclerview.widget.RecyclerView listView
        , android.widget.ImageView imageIcon
        , com.dalvario.vivi.widget.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.containerFrame = containerFrame;
        this.listView = listView;
        this.imageIcon = imageIcon;
        this.titleBar = titleBar;
    }

    /**
     * mTitle is public, so code can also assign it directly, skipping whatever a subclass does in
     * this setter.
     */
    public abstract void setTitle(@Nullable String title);


    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
