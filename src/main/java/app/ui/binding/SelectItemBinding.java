/*
 * Holds the views of a timed gift entry: amount, thumbnail, info, action, timer and time labels.
 * It also holds a slot for the bound AppConfig.TimeGift. A subclass passes the views in and
 * implements setItem, and getItem returns mItem unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import io.common.widget.roundview.RTextView;

public abstract class SelectItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView amount;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final RTextView infoText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final RTextView timerText;
    @NonNull
    public final TextView time;

    /** Bindable fields */
    @Bindable
    public app.model.AppConfig.TimeGift mItem;

    /**
     * The first argument reaches ViewDataBinding unchanged as its first parameter, and
     * _localFieldCount as its observed-field count.
     */
    public SelectItemBinding(Object localFieldCount, View root, int _localFieldCount
        ,TextView amount
        ,ImageView thumbnailView
        ,RTextView infoText
        ,TextView actionText
        ,RTextView timerText
        ,TextView time) {
        super(localFieldCount, root, _localFieldCount);
        this.amount = amount;
        this.thumbnailView = thumbnailView;
        this.infoText = infoText;
        this.actionText = actionText;
        this.timerText = timerText;
        this.time = time;
    }

    /**
     * Abstract, so how the gift reaches the six views, and when, is up to the subclass.
     */
    public abstract void setItem(@Nullable app.model.AppConfig.TimeGift item);


    /**
     * Null until a subclass stores a gift, or after it stores null.
     */
    @Nullable
    public app.model.AppConfig.TimeGift getItem() {
        return mItem;
    }
}
