/*
 * Abstract binding base for a card built from three rounded text buttons, a title, a divider, a
 * guideline and an image, plus one nullable bindable MatchRecord. A subclass passes the located
 * views to the constructor, which stores them in final fields, and implements setItem.
 * ProfileHeaderBindingImpl is one such subclass: it reads mItem in its executeBindings to fill
 * these views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.MatchRecord;
import io.common.widget.roundview.RTextView;

public abstract class AdapterMatchRecordBinding extends ViewDataBinding {

    @NonNull
    public final RTextView buttonLeft;

    @NonNull
    public final RTextView buttonRight;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RTextView buttonAction;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView avatar;

    /**
     * Written by the subclass's setItem and returned by getItem. It may be null, in which case the
     * subclass feeds null inputs into every derived value.
     */
    @Nullable
    @Bindable
    public MatchRecord mItem;

    public AdapterMatchRecordBinding(Object bindingComponent, View root, int localFieldCount
            , RTextView buttonLeft
            , RTextView buttonRight
            , Guideline guideline
            , TextView titleText
            , RTextView buttonAction
            , View divider
            , ImageView avatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.guideline = guideline;
        this.titleText = titleText;
        this.buttonAction = buttonAction;
        this.divider = divider;
        this.avatar = avatar;
    }

    public abstract void setItem(@Nullable MatchRecord item);

    @Nullable
    public MatchRecord getItem() {
        return mItem;
    }
}
