package app.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import h.d0.c.a_2;
import h.d0.d.m_2;
import h.d0.d.n;
import h.v;

public final class FragmentRequestAction extends n implements a_2 {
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

    /**
     * Uses the child fragment manager, so the PermissionFragment is added under this fragment,
     * which also owns the result observer. A null message shows no dialog.
     */
    public final void requestWithDialog() {
        PermissionHelper permissionHelper = PermissionHelper.instance;
        String[] permissions = this.permissions;
        Fragment fragment = this.fragment;
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        m_2.d(childFragmentManager, "fragment.childFragmentManager");
        PermissionHelper.requestWithDialog(permissionHelper, permissions, fragment, childFragmentManager, this.message, this.data);
    }

    @Override
    public Object invoke() {
        this.requestWithDialog();
        return v.a;
    }
}
