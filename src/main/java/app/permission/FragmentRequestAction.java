/*
 * A no-argument callback, built by PermissionHelper.requestInFragment, that opens the permission
 * confirm dialog for a fragment. It stores the request's permissions, message and result LiveData.
 * When invoked, it passes them to PermissionHelper.requestWithDialog along with the fragment's
 * child fragment manager, using the fragment as lifecycle owner.
 */
package app.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FragmentRequestAction extends Lambda implements Function0 {
    public final String[] permissions;
    public final Fragment fragment;
    public final String message;
    public final MutableLiveData<Boolean> data;

    public FragmentRequestAction(String[] permissions, Fragment fragment, String message, MutableLiveData<Boolean> data) {
        super(0);
        this.permissions = permissions;
        this.fragment = fragment;
        this.message = message;
        this.data = data;
    }

    public final void requestWithDialog() {
        PermissionHelper permissionHelper = PermissionHelper.instance;
        String[] permissions = this.permissions;
        Fragment fragment = this.fragment;
        // The child manager scopes any PermissionFragment the confirm handler adds to this
        // fragment, so it is destroyed along with it.
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
        PermissionHelper.requestWithDialog(permissionHelper, permissions, fragment, childFragmentManager, this.message, this.data);
    }

    @Override
    public Object invoke() {
        this.requestWithDialog();
        return Unit.INSTANCE;
    }
}
