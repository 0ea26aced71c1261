/*
 * Holds the button, spacer and three text views of a setting row, plus two bindable values,
 * enabled and settingItem. Subclasses supply the views through the constructor and implement the
 * setters. The getters return whatever was last stored, or null before the first set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.AppStatus;
import io.common.widget.roundview.RTextView;

public abstract class SettingItemBinding extends ViewDataBinding {
    @NonNull
    public final RTextView button;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @Bindable
    public Boolean mEnabled;

    @Bindable
    public AppStatus mSettingItem;

    public abstract void setEnabled(@Nullable Boolean bool);

    public abstract void setSettingItem(@Nullable AppStatus appStatus);

    public SettingItemBinding(Object obj, View view, int i, RTextView rTextView, Space space, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.button = rTextView;
        this.spacer = space;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    @Nullable
    public AppStatus getSettingItem() {
        return mSettingItem;
    }

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }
}
