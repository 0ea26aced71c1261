/*
 * Abstract binding for the feedback screen. It holds the content and contact edit texts, the image
 * list, the submit button, the character count text and the title bar. It also holds the bindable
 * FeedbackActivity whose observable fields the subclass binds to the edit texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvario.vivi.activity.FeedbackActivity;
import com.dalvario.vivi.widget.TitleBar;

public abstract class FeedbackBinding extends ViewDataBinding {

    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final EditText contactEdit;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Set through the abstract setActivity and read back by getActivity. The subclass reads the
     * contact and content fields from this object on each rebind.
     */
    @Bindable
    public FeedbackActivity mActivity;

    public FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText contentEdit, EditText contactEdit, RecyclerView imageList, TextView submitButton, TextView countText, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEdit = contentEdit;
        this.contactEdit = contactEdit;
        this.imageList = imageList;
        this.submitButton = submitButton;
        this.countText = countText;
        this.titleBar = titleBar;
    }

    public abstract void setActivity(@Nullable FeedbackActivity activity);

    @Nullable
    public FeedbackActivity getActivity() {
        return mActivity;
    }
}
