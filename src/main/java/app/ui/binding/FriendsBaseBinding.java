/*
 * Abstract binding base for the friends list screen that holds nine views as final fields and
 * declares no bindable variables. The constructor forwards the component, root and local field
 * count to ViewDataBinding, then assigns each view argument to the field of the same name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FriendsBaseBinding extends ViewDataBinding {

    @NonNull
    public final io.common.widget.roundview.RTextView friendCount;
    @NonNull
    public final android.widget.TextView friendRequest;
    @NonNull
    public final android.widget.ImageView friendImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final io.common.widget.state.StateView stateView;
    @NonNull
    public final android.widget.TextView friendRequestText;
    @NonNull
    public final android.widget.TextView friendsText;
    @NonNull
    public final com.dalvario.vivi.widget.TitleBar titleBar;

    /**
     * Parameters are matched by position, so subclasses must pass views in exactly this order.
     * FriendListBinding does so by picking its slots out of numeric order. Four TextView-typed
     * parameters sit here, so a misordering among them compiles but wires the wrong field.
     */
    public FriendsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.common.widget.roundview.RTextView friendCount
        , android.widget.TextView friendRequest
        , android.widget.ImageView friendImage
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , io.common.widget.state.StateView stateView
        , android.widget.TextView friendRequestText
        , android.widget.TextView friendsText
        , com.dalvario.vivi.widget.TitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendCount = friendCount;
        this.friendRequest = friendRequest;
        this.friendImage = friendImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateView = stateView;
        this.friendRequestText = friendRequestText;
        this.friendsText = friendsText;
        this.titleBar = titleBar;
    }
}
