/*
 * Abstract binding base for an input row made of a title TextView, an EditText named nickName and
 * a divider View. All three are stored as final fields from the constructor, so code holding the
 * binding can read and write them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InputBarBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText nickName;

    @NonNull
    public final View divider;

    public InputBarBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , EditText nickName
            , View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.nickName = nickName;
        this.divider = divider;
    }
}
