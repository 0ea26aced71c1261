/*
 * Abstract binding holder for a user info page with a title bar and four text views, all assigned
 * once by the constructor. Its one bindable variable, mUserInfo, is read through getUserInfo and
 * changed through the abstract setUserInfo, which leaves marking dirty and rebinding to the
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalvario.vivi.database.model.UserInfo;
import com.dalvario.vivi.widget.TitleBar;

public abstract class UserInfoTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TitleBar titleBar;
    @Bindable
    public UserInfo mUserInfo;

    /**
     * Views are passed by position: name, phone, email and sign text views, then the title bar.
     */
    public UserInfoTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText,
                                TextView phoneText, TextView emailText, TextView signText, TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.signText = signText;
        this.titleBar = titleBar;
    }

    public abstract void setUserInfo(@Nullable UserInfo userInfo);


    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
