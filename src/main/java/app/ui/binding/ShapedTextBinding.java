/*
 * Abstract binding base with no variables that holds one ShapedTextView and three TextViews in
 * final fields. The constructor sets them once, after passing the component, root and local field
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShapedTextBinding extends ViewDataBinding {

    @NonNull
    public final io.common.widget.shape.view.ShapedTextView shapedLabel;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;

    /**
     * The three TextView parameters share a type, so passing them out of order compiles but wires
     * the wrong fields.
     */
    public ShapedTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.shape.view.ShapedTextView shapedLabel
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shapedLabel = shapedLabel;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
