/*
 * Abstract binding base for a profile card holding six views and one bindable variable, userInfo
 * of type Discovery, which has no setter or getter here and so is read and written as a public
 * field. The constructor forwards the component, root and local field count to ViewDataBinding,
 * then stores each view in its final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Discovery;

public abstract class ProfileCardBinding extends ViewDataBinding {

    // variables
    @Bindable
    public Discovery userInfo;
    @NonNull
    public final io.common.widget.shape.view.ShapedImageView avatarView;
    @NonNull
    public final android.widget.ImageView badgeView;
    @NonNull
    public final io.common.widget.roundview.RTextView firstActionText;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final io.common.widget.shape.view.ShapedConstraintLayout cardLayout;
    @NonNull
    public final io.common.widget.roundview.RTextView secondActionText;

    /**
     * Each view lands in the field at the same position, so the argument order is fixed. The two
     * RTextView parameters share a type, so swapping them compiles but wires the wrong action
     * text.
     */
    public ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.shape.view.ShapedImageView avatarView
        , android.widget.ImageView badgeView
        , io.common.widget.roundview.RTextView firstActionText
        , android.widget.FrameLayout container
        , io.common.widget.shape.view.ShapedConstraintLayout cardLayout
        , io.common.widget.roundview.RTextView secondActionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.firstActionText = firstActionText;
        this.container = container;
        this.cardLayout = cardLayout;
        this.secondActionText = secondActionText;
    }
}
