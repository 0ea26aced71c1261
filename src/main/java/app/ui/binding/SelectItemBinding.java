package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import io.common.widget.roundview.RTextView;

/**
 * Holds the views of an entry for one AppConfig.TimeGift: amount, icon, price, time, and the
 * status and recharge labels. Subclasses implement setItem, and the item may be null.
 */
public abstract class SelectItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView amount;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RTextView recharge;
    @NonNull
    public final TextView price;
    @NonNull
    public final RTextView status;
    @NonNull
    public final TextView time;

    /** Bindable fields */
    @Bindable
    public app.model.AppConfig.TimeGift item;

    public SelectItemBinding(Object localFieldCount, View root, int _localFieldCount
        ,TextView amount
        ,ImageView icon
        ,RTextView recharge
        ,TextView price
        ,RTextView status
        ,TextView time) {
        super(localFieldCount, root, _localFieldCount);
        this.amount = amount;
        this.icon = icon;
        this.recharge = recharge;
        this.price = price;
        this.status = status;
        this.time = time;
    }

    public abstract void setItem(@Nullable app.model.AppConfig.TimeGift item);

}
