/*
 * Runs the same flow as ActivityPermissions, but from a fragment. The headless
 * PermissionRequestFragment goes into this fragment's child fragment manager, so its lifecycle
 * follows this fragment.
 */
package app.image.utils.permission;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/** Runtime-permission request from a fragment (see PermissionRequestFragment for the outcomes). */
public final class FragmentPermissions {
    private FragmentPermissions() {
    }

    public static void request(Fragment fragment, String[] permissions, Function1<? super PermissionRequest, Unit> onShowRationale,
                               Function0<Unit> onDenied, Function0<Unit> onNeverAskAgain, Function0<Unit> requiresPermission) {
        // requireContext throws if the fragment is not attached, so this may only be called while
        // it is.
        if (PermissionUtils.hasSelfPermissions(fragment.requireContext(), permissions)) {
            requiresPermission.invoke();
            return;
        }
        // The rationale check runs now against the fragment and decides whether onShowRationale
        // comes first.
        PermissionRequestFragment.request(fragment.getChildFragmentManager(), permissions, onShowRationale, onDenied,
                onNeverAskAgain, requiresPermission, PermissionUtils.shouldShowRequestPermissionRationale(fragment, permissions));
    }
}
