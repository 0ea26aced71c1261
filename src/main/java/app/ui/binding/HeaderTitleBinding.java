/*
 * Abstract binding base holding six header views and two bindable strings, title and subtitle,
 * each with an abstract setter. The constructor forwards the component, root and local field count
 * to ViewDataBinding, then stores each view in its final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderTitleBinding extends ViewDataBinding {

    // variables
    @Bindable
    public String title;
    /**
     * Like title, a public field with no getter declared here; it stays null until assigned.
     */
    @Bindable
    public String subtitle;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView firstIcon;
    @NonNull
    public final android.widget.ImageView secondIcon;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;

    /**
     * Views are assigned by position, so subclasses must pass them in this order; the three
     * TextViews and the two ImageViews would compile if swapped among themselves.
     */
    public HeaderTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.ImageView firstIcon
        , android.widget.ImageView secondIcon
        , android.widget.FrameLayout container
        , android.widget.TextView firstText
        , android.widget.TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    public abstract void setTitle(@Nullable java.lang.String title);
    public abstract void setSubtitle(@Nullable java.lang.String subtitle);

}
