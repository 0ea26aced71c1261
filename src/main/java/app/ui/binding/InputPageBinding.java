/*
 * Abstract binding for an input page layout. It holds a label, the nikeName edit field, a counter
 * and a title bar, each handed in through the constructor, and it declares setText for the
 * @Bindable mText value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.widget.TitleBar;

public abstract class InputPageBinding extends ViewDataBinding  {

   @NonNull
   public final TextView labelView;

   @NonNull
   public final EditText nikeName;

   @NonNull
   public final TextView counterView;

   @NonNull
   public final TitleBar titleBar;

   @Bindable
    public String mText;

    /**
     * _localFieldCount is passed on to ViewDataBinding and sets how many observable local fields
     * the binding tracks.
     */
    public InputPageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelView, EditText nikeName, TextView counterView, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.nikeName = nikeName;
        this.counterView = counterView;
        this.titleBar = titleBar;
    }
    public abstract void setText(@Nullable String Text);

}
