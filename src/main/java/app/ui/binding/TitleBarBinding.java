/*
 * Abstract binding base that stores seven views, five of them TextViews plus a shaped avatar image
 * and a TitleBar. It has no bindable variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.widget.TitleBar;

import io.common.widget.shape.view.ShapedImageView;

public abstract class TitleBarBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ShapedImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView tagText;

    /**
     * Only the TitleBar reference is held here.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView footerText;

    /**
     * headerText, nameText, descText, tagText and footerText are all TextView, so arguments
     * swapped among them compile and fill the wrong fields.
     */
    public TitleBarBinding(final Object bindingComponent, final View root,
        final int localFieldCount, final TextView headerText,
        final ShapedImageView avatarImage, final TextView nameText, final TextView descText,
        final TextView tagText, final TitleBar titleBar, final TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.descText = descText;
        this.tagText = tagText;
        this.titleBar = titleBar;
        this.footerText = footerText;
    }
}
