/*
 * Checks an activity's runtime permissions and, if any is missing, adds a headless
 * PermissionRequestFragment to the activity's fragment manager to run the request.
 */
package app.image.utils.permission;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/** Runtime-permission request from an activity (see PermissionRequestFragment for the outcomes). */
public final class ActivityPermissions {
    private ActivityPermissions() {
    }

    public static void request(FragmentActivity activity, String[] permissions, Function1<? super PermissionRequest, Unit> onShowRationale,
                               Function0<Unit> onDenied, Function0<Unit> onNeverAskAgain, Function0<Unit> requiresPermission) {
        // When all are granted, requiresPermission runs at once and no fragment is added.
        if (PermissionUtils.hasSelfPermissions(activity, permissions)) {
            requiresPermission.invoke();
            return;
        }
        // The rationale check runs now, before any request, and decides whether onShowRationale
        // comes first.
        PermissionRequestFragment.request(activity.getSupportFragmentManager(), permissions, onShowRationale, onDenied,
                onNeverAskAgain, requiresPermission, PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions));
    }
}
