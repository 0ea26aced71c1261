/*
 * Abstract binding holder for a dialog layout. It exposes a back ImageView and two TextViews as
 * final fields assigned once by the constructor, and it declares no bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPromptBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView turnOnText;
    @NonNull
    public final TextView ignoreText;

    /**
     * Views are passed by position: backIcon, then turnOnText, then ignoreText.
     */
    public DialogPromptBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon,
                               TextView turnOnText, TextView ignoreText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.turnOnText = turnOnText;
        this.ignoreText = ignoreText;
    }

}
