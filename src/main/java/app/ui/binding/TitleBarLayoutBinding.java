/*
 * Holds the TitleBar of a title-only layout; subclasses find it and pass it in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalvario.vivi.widget.TitleBar;

public abstract class TitleBarLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TitleBar title;


    public TitleBarLayoutBinding(Object localFieldCount, View root, int _localFieldCount
        ,TitleBar title) {
        super(localFieldCount, root, _localFieldCount);
        this.title = title;
    }

}
