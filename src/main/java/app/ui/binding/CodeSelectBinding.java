/*
 * Abstract binding for a code selection layout. It exposes seven views and two bindable variables,
 * a Charge view model and a Boolean flag. Subclasses implement both setters, and only the view
 * model has a getter in this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.Charge;
import io.common.widget.roundview.RTextView;

public abstract class CodeSelectBinding extends ViewDataBinding {

    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RTextView submitButton;
    @NonNull
    public final RTextView cancelButton;
    /**
     * Bindable view model, returned by getViewModel and set through the abstract setViewModel.
     */
    @Bindable
    public Charge mViewModel;
    /**
     * Bindable flag with no getter in this class. It is read from the public field and set through
     * setFlag.
     */
    @Bindable
    public Boolean mFlag;

    public CodeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView codeText, TextView phoneText, TextView tipText, Guideline guideline, ImageView avatarImage, RTextView submitButton, RTextView cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeText = codeText;
        this.phoneText = phoneText;
        this.tipText = tipText;
        this.guideline = guideline;
        this.avatarImage = avatarImage;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(@Nullable Charge viewModel);

    public abstract void setFlag(@Nullable Boolean flag);

    @Nullable
    public Charge getViewModel() {
        return mViewModel;
    }
}
