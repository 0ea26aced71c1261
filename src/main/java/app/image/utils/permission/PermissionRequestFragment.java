package app.image.utils.permission;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Headless fragment that runs one runtime-permission request: granted already or after the
 * request runs requiresPermission; a refusal the user may still revisit runs onDenied; a refusal
 * with "don't ask again" runs onNeverAskAgain. When a rationale is due, onShowRationale gets a
 * PermissionRequest whose proceed() asks and cancel() counts as a refusal.
 */
public final class PermissionRequestFragment extends Fragment {
    private static final int REQUEST_CODE = 0x7E01;
    private String[] permissions;
    private Function0<Unit> onDenied;
    private Function0<Unit> onNeverAskAgain;
    private Function0<Unit> requiresPermission;

    static void request(FragmentManager manager, String[] permissions, Function1<? super PermissionRequest, Unit> onShowRationale,
                        Function0<Unit> onDenied, Function0<Unit> onNeverAskAgain, Function0<Unit> requiresPermission,
                        boolean rationaleDue) {
        PermissionRequestFragment fragment = new PermissionRequestFragment();
        fragment.permissions = permissions;
        fragment.onDenied = onDenied;
        fragment.onNeverAskAgain = onNeverAskAgain;
        fragment.requiresPermission = requiresPermission;
        // Asked once the fragment is added: the manager may be executing transactions (a dialog opening) and can't commit now
        manager.beginTransaction().add(fragment, null)
                .runOnCommit(() -> ask(fragment, permissions, onShowRationale, onDenied, rationaleDue)).commitAllowingStateLoss();
    }

    private static void ask(PermissionRequestFragment fragment, String[] permissions,
                            Function1<? super PermissionRequest, Unit> onShowRationale, Function0<Unit> onDenied, boolean rationaleDue) {
        if (rationaleDue && onShowRationale != null) {
            onShowRationale.invoke(new PermissionRequest() {
                @Override
                public void proceed() {
                    fragment.requestPermissions(permissions, REQUEST_CODE);
                }

                @Override
                public void cancel() {
                    fragment.finish();
                    if (onDenied != null) {
                        onDenied.invoke();
                    }
                }
            });
        } else {
            fragment.requestPermissions(permissions, REQUEST_CODE);
        }
    }

    private void finish() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions == null) {
            return;
        }
        boolean neverAskAgain = !PermissionUtils.shouldShowRequestPermissionRationale(this, permissions);
        finish();
        if (PermissionUtils.verifyPermissions(grantResults)) {
            requiresPermission.invoke();
        } else if (neverAskAgain && onNeverAskAgain != null) {
            onNeverAskAgain.invoke();
        } else if (onDenied != null) {
            onDenied.invoke();
        }
    }
}
